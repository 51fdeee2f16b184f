package app.splash

import android.view.View
import android.widget.Button
import android.widget.TextView

import com.app.infinitymodinstaller.MainActivity
import com.app.infinitymodinstaller.R

import app.installer.ads.LayoutIds

/**
 * Second stage. It shows the "install" dialog, relabels the title and button to check, and passes
 * the button to CheckClickListener. showAd runs last.
 */
internal class InstallClickListener constructor(
    private val installFragment: InstallFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        installFragment.showSnoozeDialog("install")
        installFragment.requireView().findViewById<TextView>(LayoutIds.tvTitle).text =
            installFragment.getString(R.string.check)
        installFragment.requireView().findViewById<Button>(LayoutIds.btnInstall).text =
            installFragment.getString(R.string.check)
        installFragment.requireView().findViewById<Button>(LayoutIds.btnInstall).setOnClickListener(
            CheckClickListener(installFragment)
        )
        (installFragment.activity as MainActivity).showAd()
    }

}
