/*
 * Steps through instruction pages held in two parallel string arrays, titles and descriptions,
 * indexed by position. Each tap requests an ad and advances one page. Once the last page is
 * showing, the button is relabeled and rewired to request an ad and call MainActivity.openMain.
 * The fragment logs its tag to YandexMetrica when created.
 */
package app.splash

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment

import com.app.infinitymodinstaller.MainActivity
import com.app.infinitymodinstaller.R
import com.yandex.metrica.YandexMetrica

class InstructionFragment : Fragment() {

    private val tag = "InstructionFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_instruction, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        YandexMetrica.reportEvent(tag)
    }

    /**
     * Both arrays stay empty until onActivityCreated loads them from resources. descriptions needs
     * at least as many entries as titles, since it is read at the same position.
     */
    private var titles: Array<String> = arrayOf()
    private var descriptions: Array<String> = arrayOf()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        titles = resources.getStringArray(R.array.titles)
        descriptions = resources.getStringArray(R.array.descriptions)
        // The first page uses position's current value, which is 0 for a new instance.
        requireView().findViewById<TextView>(R.id.tvTitle).text = HtmlCompat.fromHtml(titles[position], 0)
        requireView().findViewById<TextView>(R.id.tvDescription).text = Html.fromHtml(descriptions[position])
        requireView().findViewById<Button>(R.id.btnDialog).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                (activity as MainActivity).showAd()

                // Guards the last page: with 3 titles, position 2 is not advanced because 3 is not
                // below 3.
                if (position+1 < titles.size) {
                    position++
                    requireView().findViewById<TextView>(R.id.tvTitle).text = HtmlCompat.fromHtml(titles[position], 0)
                    requireView().findViewById<TextView>(R.id.tvDescription).text = HtmlCompat.fromHtml(descriptions[position], 0)
                }
                // This is checked after advancing, so with 3 titles the second tap moves position
                // to 2 and relabels the button at once. With a single title, the first tap
                // relabels it without advancing.
                if (position + 1 == titles.size) {
                    requireView().findViewById<Button>(R.id.btnDialog).text = getString(R.string.to_main)
                    requireView().findViewById<Button>(R.id.btnDialog).setOnClickListener(object: View.OnClickListener {
                        override fun onClick(v: View) {
                            (activity as MainActivity).showAd()
                            (activity as MainActivity).openMain()
                        }

                    })
                }
            }

        })
    }

    /**
     * Page index shared by both click handlers; it is not saved, so a new instance restarts at
     * page 0.
     */
    internal var position = 0

}
