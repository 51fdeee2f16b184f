/*
 * Last step of the install-button chain. It replaces the container with a new
 * RecommendedAppsFragment on the back stack, sets the action bar title when an action bar exists,
 * and then requests an ad.
 */
package app.splash

import android.view.View

import com.app.infinitymodinstaller.MainActivity
import com.app.infinitymodinstaller.R

internal class RecommendedAppsClickListener constructor(
    private val installFragment: InstallFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val fragment = RecommendedAppsFragment()
        val activity = (installFragment.activity as MainActivity)
        val actionBar = activity.supportActionBar
        if (actionBar != null) {
            actionBar.title = activity.getString(R.string.recomendedAppsFragment)
        }
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment)
        transaction.addToBackStack(null)
        // commit only schedules the replace, so installFragment is still attached when the ad
        // request below reads its activity.
        transaction.commit()
        (installFragment.activity as MainActivity).showAd()
    }

}
