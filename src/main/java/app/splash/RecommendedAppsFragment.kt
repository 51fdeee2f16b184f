/*
 * Shows two lists after installation. The first holds the files recorded in MainActivity.results,
 * and each can be opened in another app. The second holds apps fetched over HTTP with Volley. It
 * also shows a rating dialog each time the activity is created. The fetch runs on this fragment's
 * own RequestQueue: AppsResponseListener parses the response into the recyclerView list,
 * AppsErrorListener only logs a failure, and onDestroyView stops the queue.
 */
package app.splash

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.FileListAdapter
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.StringRequest
import com.app.infinitymodinstaller.MainActivity
import com.app.infinitymodinstaller.R
import com.stepstone.apprating.AppRatingDialog
import java.io.File

class RecommendedAppsFragment : Fragment() {
    val logTag="RecomendedAppsFragment"
    /**
     * The queue is kept here so onDestroyView can stop the one started in onActivityCreated; it
     * stays null until then.
     */
    private var requestQueue: RequestQueue? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_recomended_apps, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requestQueue?.stop()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val fileList = ArrayList<File>()
        // Only the map's keys are listed, in the map's iteration order; the Boolean values are not
        // checked.
        for ((key, value) in MainActivity.results.entries) {
            fileList.add(key)
        }

        val adapter: FileListAdapter = FileListAdapter(fileList,object: FileListAdapter.FileOpenCallback{
            override fun onFileOpened(file: File?) {
                val intent = Intent(
                    Intent.ACTION_VIEW)
                // The file is exposed as a FileProvider content URI under this authority, which
                // the app's provider configuration must match; a null file gives a null uri.
                var uri= if(file!=null) FileProvider.getUriForFile(context!!, "com.app.infinitymodinstaller.provider", file) else null
                intent.setType(".mcpack");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // The MIME type comes from the extension of the URI string, and an unknown
                // extension gives null, so text/plain is used. setDataAndType below replaces the
                // type set by setType.
                var type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
                if (type == null) {
                    type = "text/plain"
                }

                intent.setDataAndType(uri, type);
                // The intent is limited to this package, so the chooser offers only that app's
                // matching activities.
                intent.setPackage("com.mojang.minecraftpe");
                context!!.startActivity(Intent.createChooser(intent, "Open with"))
            }
        })
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.filesRecycler)
        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
        recyclerView.layoutManager = LinearLayoutManager(context)

        // The rating dialog is built and shown every time this method runs. Back and outside
        // touches do not close it; only its buttons do.
        activity?.let {
            val ratingDialog = AppRatingDialog.Builder()
                .setDefaultRating(0)
                .setPositiveButtonText("Submit")
                .setNegativeButtonText("Cancel")
                .setNeutralButtonText("Later")
                .setNoteDescriptions(arrayListOf("Very Bad", "Not good", "Quite ok", "Very Good", "Excellent !!!"))
                .setTitle("Rate this application") //Title of dialog
                .setDescription("Please select some stars and give your feedback") //Description
                .setCommentInputEnabled(true)
                .setStarColor(R.color.starsColor)
                .setCommentBackgroundColor(R.color.colorCommentBackground)
                .setCommentTextColor(R.color.colorCommentBackgroundText)
                .setHintTextColor(R.color.brown)
                .setTitleTextColor(R.color.brown)
                .setNoteDescriptionTextColor(R.color.colorCommentBackgroundText)
                .setHint("Please write your comment here ...")
                .setWindowAnimation(R.style.MyDialogFadeAnimation)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create(it)
            // Request code 123 names this fragment as the target for the dialog's result.
            ratingDialog.setTargetFragment(this, 123)
            ratingDialog.show()
        }
        val appsRecyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The layout manager is set here, before any response installs the adapter.
        appsRecyclerView.layoutManager = LinearLayoutManager(context)
        // Each call builds and starts its own queue, with a disk cache under cacheDir/volley and
        // its own dispatcher threads, which onDestroyView stops.
        val network = BasicNetwork(HurlStack())
        val cacheDir = File(requireContext().cacheDir, "volley")
        val requestQueue = RequestQueue(DiskBasedCache(cacheDir), network)
        this.requestQueue = requestQueue
        requestQueue.start()

        // The package name is appended straight after apps_url, with no separator added.
        val url = getString(R.string.apps_url) + context?.packageName
        Log.e(logTag,url)
        val request = StringRequest(
            Request.Method.GET,
            url,
            AppsResponseListener(this),
            AppsErrorListener(this)
        )
        // Adding the request starts the fetch on the queue's threads. Volley delivers the response
        // or error to the listeners on the main thread.
        requestQueue.add(request)

    }
}
