/*
 * Handles the install-button tap that InstallClickListener sets up. It shows the "check" dialog,
 * relabels the button to the end-install string, moves the next tap to
 * RecommendedAppsClickListener, then requests an ad.
 */
package app.splash

import android.view.View
import android.widget.Button

import com.app.infinitymodinstaller.MainActivity
import com.app.infinitymodinstaller.R

internal class CheckClickListener constructor(
    private val installFragment: InstallFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        installFragment.showInstallDialog("check")
        installFragment.requireView().findViewById<Button>(R.id.btnInstall).text = installFragment.getString(R.string.end_install)
        // Replacing this listener means a further tap opens the recommended apps screen instead of
        // showing another check dialog.
        installFragment.requireView().findViewById<Button>(R.id.btnInstall).setOnClickListener(RecommendedAppsClickListener(installFragment))
        (installFragment.activity as MainActivity).showAd()
    }

}
