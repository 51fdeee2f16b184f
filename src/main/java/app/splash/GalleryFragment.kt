/*
 * Shows one of seven screenshot drawables at a time. The fragment logs its tag to YandexMetrica
 * when created. Once its view exists, it draws drawables[index] and wires two buttons to
 * GalleryPagerListener. That listener shares this fragment's index, changes it and redraws the
 * image.
 */
package app.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.app.infinitymodinstaller.R
import com.yandex.metrica.YandexMetrica

class GalleryFragment : Fragment() {

    /**
     * Position in the drawables array, from 0 to 6. Only GalleryPagerListener changes it, and it
     * is not saved, so a new instance starts again at the first picture.
     */
    internal var index = 0
    private val tag = "GalleryFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_gallery, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        YandexMetrica.reportEvent(tag)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val drawables = arrayOf(R.drawable.pic1, R.drawable.pic2, R.drawable.pic3, R.drawable.pic4, R.drawable.pic5,
            R.drawable.pic6, R.drawable.pic7)
        requireView().findViewById<ImageView>(R.id.imageView).setImageDrawable(resources.getDrawable(drawables[index]))
        // btnDialog gets direction 0 and steps forward; btnPrev gets direction 1 and steps back.
        // Both listeners read the same array.
        requireView().findViewById<Button>(R.id.btnDialog).setOnClickListener(GalleryPagerListener(0, this, drawables))
        requireView().findViewById<Button>(R.id.btnPrev).setOnClickListener(GalleryPagerListener(1, this, drawables))
    }

}
