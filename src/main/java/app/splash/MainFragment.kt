/*
 * Main menu screen that logs its tag to YandexMetrica when created. Once its view exists, it gives
 * each of its three buttons a MenuClickListener carrying a distinct screen number.
 */
package app.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment

import com.app.infinitymodinstaller.R
import com.yandex.metrica.YandexMetrica

class MainFragment : Fragment() {
    private val tag = "MainFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.main_fragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        YandexMetrica.reportEvent(tag)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These numbers must match the cases in MenuClickListener; a button given any other number
        // would throw when tapped.
        requireView().findViewById<Button>(R.id.btnInstall).setOnClickListener(MenuClickListener(0, this))
        requireView().findViewById<Button>(R.id.btnInstruction).setOnClickListener(MenuClickListener(1, this))
        requireView().findViewById<Button>(R.id.btnScreenshots).setOnClickListener(MenuClickListener(2, this))
    }

}
