/*
 * Install screen whose single button walks through a chain: permission request, download, install,
 * check, then recommended apps. Each step's listener puts the next listener on the button and
 * calls showInstallDialog with its own type string. That call adds a non-cancelable InstallDialog
 * through the activity's fragment manager. The fragment logs its tag to YandexMetrica when created
 * and sets its texts once its view exists.
 */
package app.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.app.infinitymodinstaller.R
import com.nabinbhandari.android.permissions.Permissions
import com.yandex.metrica.YandexMetrica

class InstallFragment : Fragment() {

    private val tag = "InstallFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_install, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        YandexMetrica.reportEvent(tag)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Title and description start from their initial strings here. Later steps change only the
        // title and the button, never the description.
        requireView().findViewById<TextView>(R.id.tvTitle).text = getString(R.string.install)
        requireView().findViewById<TextView>(R.id.tvDescription).text = getString(R.string.install_description)
        // The first tap hands both storage permissions and a DownloadStep to Permissions.check. Later
        // labels and listeners come from DownloadStep, InstallClickListener and CheckClickListener
        // in turn.
        requireView().findViewById<Button>(R.id.btnInstall).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View) {

                // Both storage permissions are requested together, and the rationale and options
                // are left null. DownloadStep then carries the flow forward on a grant.
                Permissions.check(
                    this@InstallFragment.context,
                    arrayOf(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ), null, null, DownloadStep(this@InstallFragment)
                )
            }

        })
    }

    /**
     * type is passed to InstallDialog as its "type" argument; the shown callers pass "download",
     * "install" or "check".
     */
    internal fun showInstallDialog(type: String) {
        val dialog = InstallDialog()
        val activity = this.activity as AppCompatActivity
        val transaction = activity.supportFragmentManager.beginTransaction()
        val bundle = Bundle()
        bundle.putString("type", type)
        // Back presses and outside taps do not close this dialog.
        dialog.isCancelable = false
        dialog.arguments = bundle
        transaction.add(dialog, "snooze_dialog")
        // commitAllowingStateLoss adds the dialog even after the activity has saved its state,
        // where commit would throw. In that case the dialog may be missing after a restore.
        transaction.commitAllowingStateLoss()
    }

}
