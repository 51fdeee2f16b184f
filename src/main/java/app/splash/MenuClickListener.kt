/*
 * Opens a screen from the main menu. Each branch requests an ad and sets the action bar title when
 * there is an action bar. It then replaces the fragment in R.id.container with a new
 * InstallFragment, InstructionFragment or GalleryFragment. The transaction goes on the back stack,
 * so Back returns to the menu. Only the instruction branch also writes a log line.
 */
package app.splash

import android.util.Log
import android.view.View

import com.app.infinitymodinstaller.MainActivity
import com.app.infinitymodinstaller.R

/**
 * screen picks the target: 0 install, 1 instruction, 2 gallery. Any other value is accepted
 * here but throws on the first click.
 */
internal class MenuClickListener constructor(
    private val screen: Int,
    private val mainFragment: MainFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (screen) {
            0 -> {
                (mainFragment.activity as MainActivity).showAd()
                // A new fragment is made on each tap, so the install chain starts again from its
                // permission step.
                val fragment = InstallFragment()
                val activity = (mainFragment.activity as MainActivity)
                val actionBar = activity.supportActionBar
                // supportActionBar is null when the activity has no action bar; the title is then
                // skipped and navigation still goes ahead.
                if (actionBar != null) actionBar.title = activity.getString(R.string.installFragment)
                val fragmentManager = activity.supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.container, fragment)
                // The entry has no name; popping it puts MainFragment back in the container.
                transaction.addToBackStack(null)
                // commit schedules the replace to run later and throws if the activity has already
                // saved its state.
                transaction.commit()
            }
            1 -> {
                (mainFragment.activity as MainActivity).showAd()
                // A new instance always starts at the first instruction page.
                val fragment = InstructionFragment()
                val activity = (mainFragment.activity as MainActivity)
                val actionBar = activity.supportActionBar
                if (actionBar != null) actionBar.title = activity.getString(R.string.instructionFragment)
                // Logged under the tag read from MainActivity.logTag.
                Log.i(activity.logTag, "open instruction")
                val fragmentManager = activity.supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.container, fragment)
                transaction.addToBackStack(null)
                transaction.commit()
            }
            2 -> {
                (mainFragment.activity as MainActivity).showAd()
                // A new instance starts the gallery at its first picture.
                val fragment = GalleryFragment()
                val activity = (mainFragment.activity as MainActivity)
                val actionBar = activity.supportActionBar
                if (actionBar != null) actionBar.title = activity.getString(R.string.screenshotsFragment)
                val fragmentManager = activity.supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.container, fragment)
                transaction.addToBackStack(null)
                transaction.commit()
            }
            else -> throw NullPointerException()
        }
    }

}
