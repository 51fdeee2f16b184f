// Stand-in for the AdMob SDK's legacy interstitial, which no registry here serves. With no ad
// server, loadAd fills with a placeholder ad and answers on the main looper; show() logs it.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

class InterstitialAd(private val context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var isLoaded = false
        private set

    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post {
            isLoaded = true
            adListener?.onAdLoaded()
        }
    }

    /** Shows the loaded ad once; it is used up after. */
    fun show() {
        if (!isLoaded) return
        isLoaded = false
        Log.i("InterstitialAd", "shown: $adUnitId")
    }
}

open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(errorCode: Int) {}
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
