/*
 * Handles the install-button tap that DownloadStep sets up. It shows the "install" dialog,
 * switches the title and button to the check string, hands the next tap to CheckClickListener, and
 * requests an ad.
 */
package app.splash

import android.view.View
import android.widget.Button
import android.widget.TextView

import com.app.infinitymodinstaller.MainActivity
import com.app.infinitymodinstaller.R

internal class InstallClickListener constructor(
    private val installFragment: InstallFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        installFragment.showInstallDialog("install")
        installFragment.requireView().findViewById<TextView>(R.id.tvTitle).text =
            installFragment.getString(R.string.check)
        installFragment.requireView().findViewById<Button>(R.id.btnInstall).text =
            installFragment.getString(R.string.check)
        // Swapping the listener is what moves the flow on; without it every tap would repeat the
        // install dialog.
        installFragment.requireView().findViewById<Button>(R.id.btnInstall).setOnClickListener(
            CheckClickListener(installFragment)
        )
        (installFragment.activity as MainActivity).showAd()
    }

}
