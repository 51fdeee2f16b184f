/*
 * Receives the asset copier's events and shows them in an InstallDialog. Each progress event
 * updates the bar and the percentage text. Completion and error both reveal the dialog button as
 * OK; tapping it dismisses the dialog and asks MainActivity to go on to the menu. Completion also
 * stores the per-file results in MainActivity.results, where RecommendedAppsFragment reads them to
 * list the copied files. Every view lookup uses a safe call, so an event that arrives after the
 * dialog's view is gone changes nothing.
 */
package app.splash

import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.app.infinitymodinstaller.MainActivity
import com.app.infinitymodinstaller.R
import lib.assetcopy.core.AssetCopier
import lib.assetcopy.core.CopyListener
import java.io.File

internal class CopyCallback(private val installDialog: InstallDialog) :
    CopyListener {
    override fun pending(copyCreator: AssetCopier, oriPath: String, desPath: String, names: List<String>) {
        Log.d(installDialog.logTag, "pending: $names = $desPath")
    }

    override fun progress(copyCreator: AssetCopier?, currentFile: File, progress: Int) {
        Log.d(installDialog.logTag, "progress: $progress-->" + "currentFile:" + currentFile.name)
        installDialog.view?.findViewById<ProgressBar>(R.id.progressBar)?.setProgress(progress)
        installDialog.view?.findViewById<TextView>(R.id.tvDescription)?.setText(installDialog.getString(R.string.progress,progress))
    }


    override fun completed(copyCreator: AssetCopier?, results: Map<File, Boolean>) {
        Log.d(installDialog.logTag, "completed: $results")
        MainActivity.results = results

        installDialog.view?.findViewById<Button>(R.id.btnDialog)?.setText(installDialog.getString(R.string.ok))
        installDialog.view?.findViewById<Button>(R.id.btnDialog)?.visibility = View.VISIBLE
        installDialog.view?.findViewById<Button>(R.id.btnDialog)?.setOnClickListener {
            installDialog.dismiss()
            (installDialog.getActivity() as MainActivity).prepareForwardToMenu()
        }

    }

    /**
     * An error does not touch MainActivity.results, so the menu is reached with whatever it
     * already held.
     */
    override fun error(copyCreator: AssetCopier, e: Throwable) {
        Log.d(installDialog.logTag, "error: $e")
        installDialog.view?.findViewById<Button>(R.id.btnDialog)?.setText(installDialog.getString(R.string.ok))
        installDialog.view?.findViewById<Button>(R.id.btnDialog)?.visibility = View.VISIBLE
        installDialog.view?.findViewById<Button>(R.id.btnDialog)?.setOnClickListener {
            installDialog.dismiss()
            (installDialog.getActivity() as MainActivity).prepareForwardToMenu()
        }

    }

}
