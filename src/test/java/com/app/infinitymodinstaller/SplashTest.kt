/*
 * Checks the first start: the splash hides the action bar and shows the consent form, and a pick
 * leads to the menu and shows the interstitial. A second start skips the form, because the status
 * is kept. It also covers a consent answer that arrives after the splash is gone, and an
 * interstitial that fails to load, which must show a StartApp ad before the menu.
 */
package com.app.infinitymodinstaller

import app.installer.ads.AdLoadedListener
import app.splash.MainFragment
import app.splash.SplashFragment
import com.google.android.gms.ads.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private fun assertMenu(activity: MainActivity) {
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is MainFragment)
        assertTrue(activity.supportActionBar!!.isShowing)
        assertEquals("Mod Installer", activity.supportActionBar!!.title)
    }

    @Test
    fun consentFormLeadsToMenuAndIsAskedOnce() {
        val first = Host.start()
        assertFalse(first.supportActionBar!!.isShowing)
        assertTrue(Host.texts(first).contains("https://example.com/privacy"))
        Host.tap(first, "Personalized ads")
        assertMenu(first)
        // The InterstitialAd stub logs each show with its unit id, so this line proves an
        // interstitial was loaded and shown.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").any { it.msg == "shown: ca-app-pub-0000000000000000/0000000000" })

        // A second start in the same test keeps the SharedPreferences that hold the stored status,
        // so the form must not appear.
        val second = Host.start()
        assertFalse(Host.texts(second).contains("Personalized ads"))
        assertMenu(second)
    }

    @Test
    fun consentAnsweredAfterSplashIsGoneLeavesMenu() {
        val activity = Host.start()
        val splash = activity.supportFragmentManager.findFragmentById(R.id.container) as SplashFragment
        Host.tap(activity, "Personalized ads")
        // Called again after the pick has already replaced the splash; the menu must stay.
        splash.requestConsent()
        Host.idle()
        assertMenu(activity)
    }

    @Test
    fun failedInterstitialShowsStartAppAdThenMenu() {
        val activity = Host.start()
        // The failure is fed straight to the listener; the StartAppAd stub logs once for each
        // show.
        AdLoadedListener(InterstitialAd(activity), activity) { activity.loadAds() }.onAdFailedToLoad(3)
        Host.idle()
        assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size)
        assertMenu(activity)
    }
}
