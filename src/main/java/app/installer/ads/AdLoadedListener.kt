package app.installer.ads

import com.app.infinitymodinstaller.MainActivity
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.AdEventListener

import a.e.b.d.a.j

class AdLoadedListener(private val navigator: j, private val activity: MainActivity, private val onDismiss: () -> Unit) :
    a.e.b.d.a.b() {
    /**
     * Loads a StartApp ad here. onDismiss runs whether or not one arrives, and after showAd when
     * it does.
     */
    override fun a(code: Int) {
        val startAppAd = StartAppAd(activity.applicationContext)
        startAppAd.loadAd(object: AdEventListener {
            override fun onFailedToReceiveAd(ad: Ad) {
                onDismiss()
            }

            override fun onReceiveAd(ad: Ad) {
                startAppAd.showAd()
                onDismiss()
            }
        })
    }

    /**
     * onDismiss runs before navigator.a().
     */
    override fun d() {
        onDismiss()
        navigator.a()
    }
}
