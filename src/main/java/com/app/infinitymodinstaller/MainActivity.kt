package com.app.infinitymodinstaller

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.splash.MainFragment
import app.splash.SplashFragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import java.io.File

/**
 * Hosts every screen in R.id.container, starting with the splash, and holds the interstitial that
 * showAd shows.
 */
class MainActivity : AppCompatActivity() {
    val logTag = "MainActivity"
    private var interstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, SplashFragment()).commit()
        }
    }

    fun buildAdRequest(): AdRequest = AdRequest.Builder().build()

    /**
     * Leaves the splash: loads the interstitial that showAd shows later and opens the menu.
     */
    fun loadAds() {
        loadInterstitial()
        openMain()
    }

    private fun loadInterstitial() {
        interstitialAd = InterstitialAd(this).apply {
            adUnitId = getString(R.string.admob_inter)
            loadAd(buildAdRequest())
        }
    }

    fun showAd() {
        val ad = interstitialAd
        if (ad != null && ad.isLoaded) ad.show()
    }

    fun showAd(url: String) {
        showAd()
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * The menu replaces whatever is shown, with the back stack emptied.
     */
    fun openMain() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportActionBar?.title = getString(R.string.app_name)
        supportFragmentManager.beginTransaction().replace(R.id.container, MainFragment()).commit()
    }

    /**
     * Called when a dialog's OK closes it. The user stays on the install screen, where the chain
     * goes on; each ad is shown once, so the next one is loaded when none is waiting.
     */
    fun prepareForwardToMenu() {
        if (interstitialAd?.isLoaded != true) loadInterstitial()
    }

    companion object {
        /** The files the install dialog copied, read by RecommendedAppsFragment. */
        var results: Map<File, Boolean> = HashMap()
    }
}
