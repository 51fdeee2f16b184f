/*
 * Moves the gallery one picture forward or back. It changes GalleryFragment.index, redraws the
 * fragment's ImageView, and requests an ad after each move that happens. A tap at either end
 * changes nothing and requests no ad.
 */
package app.splash

import android.view.View
import android.widget.ImageView

import com.app.infinitymodinstaller.MainActivity
import com.app.infinitymodinstaller.R

/**
 * direction 0 steps forward and 1 steps back. Other values throw on click.
 */
internal class GalleryPagerListener constructor(
    private val direction: Int,
    private val galleryFragment: GalleryFragment,
    private val drawables: Array<Int>
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (direction) {
            // Forward is bounded by the array size: with 7 drawables, index 6 stays put because
            // 6+1 is not below 7.
            0 -> if (galleryFragment.index+1 < drawables.size) {
                galleryFragment.index += 1
                galleryFragment.requireView().findViewById<ImageView>(R.id.imageView).setImageDrawable(galleryFragment.resources.getDrawable(drawables[galleryFragment.index]))
                (galleryFragment.activity as MainActivity).showAd()
            }
            // Back stops at index 0, so index never goes negative.
            1 -> if (galleryFragment.index > 0) {
                galleryFragment.index -= 1
                galleryFragment.requireView().findViewById<ImageView>(R.id.imageView).setImageDrawable(galleryFragment.resources.getDrawable(drawables[galleryFragment.index]))
                (galleryFragment.activity as MainActivity).showAd()
            }
            else -> throw NullPointerException()
        }
    }

}
