// Stand-in for StartApp's ad SDK, which no registry here serves: every load receives a
// placeholder ad, and showAd() logs it.
package com.startapp.sdk.adsbase

import android.content.Context
import android.util.Log
import com.startapp.sdk.adsbase.adlisteners.AdEventListener

class Ad

class StartAppAd(private val context: Context) {
    private var ad: Ad? = null

    fun loadAd(listener: AdEventListener) {
        val received = Ad()
        ad = received
        listener.onReceiveAd(received)
    }

    fun showAd() {
        Log.i("StartAppAd", "shown: $ad")
        ad = null
    }
}
