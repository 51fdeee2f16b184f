/*
 * Reacts to the outcome of loading a Google interstitial. On success it calls onDismiss and then
 * shows the interstitial. On failure it loads a StartApp ad instead, shows that ad if it arrives,
 * and calls onDismiss whether or not it arrives.
 */
package app.installer.ads

import com.app.infinitymodinstaller.MainActivity
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.AdEventListener

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd

class AdLoadedListener(private val interstitialAd: InterstitialAd, private val activity: MainActivity, private val onDismiss: () -> Unit) :
    AdListener() {
    override fun onAdFailedToLoad(code: Int) {
        // A new StartApp ad is built from the application context on each failure, and the failure
        // code is not used.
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
     * onDismiss runs before interstitialAd.show().
     */
    override fun onAdLoaded() {
        onDismiss()
        interstitialAd.show()
    }
}
