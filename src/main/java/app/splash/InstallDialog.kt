/*
 * Shows a progress dialog whose behaviour depends on the "type" argument. For "download" and
 * "check" it runs a simulated count from 1 to 100. For "install" it copies the assets under "data"
 * into the app's first external files directory. Both kinds of progress reach the UI through
 * handler: the count arrives as messages whose what field is the percentage, and the copy arrives
 * as posted CopyCallback events. When progress ends, the hidden button appears as OK, and tapping
 * it dismisses the dialog and calls MainActivity.prepareForwardToMenu. Any other type, or none,
 * leaves the dialog at 0% with no button.
 */
package app.splash

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.app.infinitymodinstaller.MainActivity
import com.app.infinitymodinstaller.R
import lib.assetcopy.core.AssetCopier
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class InstallDialog : DialogFragment() {
    /**
     * CopyCallback also logs under this tag.
     */
    val logTag = "CustomDialog"
    /**
     * These three values of the "type" argument pick a mode in onActivityCreated.
     */
    private val downloadType="download"
    private val installType="install"
    private val checkType="check"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.dialog, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    /**
     * The handler is created with no explicit looper, so it runs on the thread that constructs the
     * dialog. msg.what carries the percentage, and returning true marks each message as handled.
     */
    var handler = Handler(Handler.Callback { msg ->
        view?.findViewById<ProgressBar>(R.id.progressBar)?.setProgress(msg.what)
        view?.findViewById<TextView>(R.id.tvDescription)?.setText(getString(R.string.progress,msg.what))
        Log.i(logTag, "" + msg.what)

        // Only the simulated worker sends messages, so only its run reaches 100 here; on the
        // install path the button is revealed by CopyCallback instead.
        if (msg.what == 100) {
            Log.i(logTag, "change")
            view?.findViewById<Button>(R.id.btnDialog)?.setText(getString(R.string.ok))
            view?.findViewById<Button>(R.id.btnDialog)?.visibility = View.VISIBLE
            view?.findViewById<Button>(R.id.btnDialog)?.setOnClickListener {
                dismiss()
                (activity as MainActivity).prepareForwardToMenu()
            }
        }
        true
    })
    // Simulated progress: posts the values 1..100 to the handler
    private val worker = Thread {
        // At 50 ms per step the count takes about five seconds.
        for (i in 1..100) {
            Thread.sleep(50)
            handler.sendEmptyMessage(i)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.i(logTag,"open dialog")
        view?.findViewById<TextView>(R.id.tvDescription)?.setText(getString(R.string.progress,0))
        // The button stays hidden until progress finishes, so the dialog cannot be left through it
        // before then.
        requireView().findViewById<Button>(R.id.btnDialog).visibility = View.GONE
        // Kotlin's equals on a null String? returns false, so a missing argument matches no
        // branch.
        if (arguments?.getString("type").equals(downloadType)) {
            Log.i(logTag,"dialog download")

            var tvTitle = requireView().findViewById<TextView>(R.id.tvTitle)
            tvTitle.text=getString(R.string.download)
            worker.start()
        } else if (arguments?.getString("type").equals(installType)) {
            Log.i(logTag,"dialog install")
            var tvTitle = requireView().findViewById<TextView>(R.id.tvTitle)
            tvTitle.text=getString(R.string.install)
            Log.i(logTag,"copy assets ${ContextCompat.getExternalFilesDirs(requireContext(),null)[0].absolutePath}")
            val copier = AssetCopier(context)
            copier.listener = CopyCallback(this)
            copier.oriPath = "data"
            var destPath = ContextCompat.getExternalFilesDirs(requireContext(),null)[0].absolutePath
            copier.desPath = destPath
            val copyContext = copier.context
            val oriPath = copier.oriPath ?: ""
            if (destPath == null) {
                destPath = copyContext.filesDir.absolutePath
            }
            // Copy every asset below oriPath into destPath, reporting progress as a percentage
            val names = copier.listAssets(copyContext, oriPath, null)
            // pending is called on this thread before the copy starts, and CopyCallback only logs
            // it.
            copier.listener?.pending(copier, oriPath, destPath, names)
            val results = HashMap<File, Boolean>()
            val size = names.size
            // The copy runs on a worker thread, and each event is posted to this thread's handler,
            // so the dialog shows progress live. With no names the loop is skipped and completed
            // gets an empty map.
            Thread {
                for (i in 0 until size) {
                    val name = names[i]
                    // The same name serves both as the asset path to open and as the relative path
                    // below destPath.
                    val path = "$destPath/$name"
                    val file = if (path.trim().isNotEmpty()) File(path) else null
                    try {
                        // The asset stream is opened by name and handed to writeToFile; a null
                        // file or a false result ends the copy at this file.
                        if (file == null || !copier.writeToFile(file, copyContext.assets.open(name))) {
                            return@Thread
                        }
                        // This is the percentage of files done, rounded down, and size is at least
                        // 1 inside the loop. For example, with 3 names the posts are 33, 66 and
                        // 100.
                        handler.post { copier.listener?.progress(copier, file, (i + 1) * 100 / size) }
                    } catch (e: FileNotFoundException) {
                        // Errors are posted to the handler so that CopyCallback touches views on
                        // the handler's thread, and the copy stops at the first failing file.
                        handler.post { copier.listener?.error(copier, e) }
                        return@Thread
                    } catch (e: IOException) {
                        handler.post { copier.listener?.error(copier, e) }
                        return@Thread
                    }
                    // Only files that were written get an entry, each set to true. The map is
                    // handed to completed after the loop.
                    results[file] = true
                }
                handler.post { copier.listener?.completed(copier, results) }
            }.start()
        }else if (arguments?.getString("type").equals(checkType)) {
            Log.i(logTag,"dialog check")
            var tvTitle = requireView().findViewById<TextView>(R.id.tvTitle)
            tvTitle.text=getString(R.string.check)
            worker.start()
        }

    }


}
