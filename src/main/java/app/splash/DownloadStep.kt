/*
 * Continues the install flow after Permissions.check in InstallFragment. It requests an ad, shows
 * the "download" dialog, sets the title and button to the install string, and hands the next tap
 * to InstallClickListener.
 */
package app.splash

import android.widget.Button
import android.widget.TextView

import com.app.infinitymodinstaller.MainActivity
import com.app.infinitymodinstaller.R
import com.nabinbhandari.android.permissions.PermissionHandler

internal class DownloadStep constructor(
    private val installFragment: InstallFragment
) : PermissionHandler() {

    /**
     * Only onGranted is overridden, so the button is rewired only after both storage permissions
     * are granted.
     */
    override fun onGranted() {
        (installFragment.activity as MainActivity).showAd()
        installFragment.showInstallDialog("download")
        installFragment.requireView().findViewById<TextView>(R.id.tvTitle).text = installFragment.getString(R.string.install)
        installFragment.requireView().findViewById<Button>(R.id.btnInstall).text = installFragment.getString(R.string.install)
        installFragment.requireView().findViewById<Button>(R.id.btnInstall).setOnClickListener(InstallClickListener(installFragment))
    }

}
