/*
 * Drives the install screen, reached from the menu through Host, and checks the copy chain from
 * end to end. step taps one of the screen's buttons, waits for its dialog to go from 0% to an OK,
 * and taps OK. Three such steps with storage permissions granted must end on
 * RecommendedAppsFragment, which lists each copied pack; each copied file must match its asset
 * byte for byte. Without permissions no dialog fragment may appear. A failed copy must still offer
 * OK and leave MainActivity.results empty.
 */
package com.app.infinitymodinstaller

import android.Manifest
import app.splash.InstallFragment
import app.splash.RecommendedAppsFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class InstallTest {
    private fun installScreen(): MainActivity {
        val activity = Host.startAtMenu()
        Host.tap(activity, "Install")
        return activity
    }

    /** Waits for the dialog's OK, which shows once its run ends off the main thread. */
    private fun awaitOk(activity: MainActivity) {
        // Up to 200 rounds of 50 ms, about ten seconds. On timeout the loop just ends, and the
        // caller's next assertion fails.
        for (wait in 1..200) {
            if (Host.texts(activity).contains("OK")) break
            Thread.sleep(50)
            Host.idle()
        }
    }

    /** Taps the install screen's button: the dialog opens at 0%, then offers OK at 100%. */
    private fun step(activity: MainActivity, button: String) {
        Host.click(activity, button)
        // click does not run the looper, so the dialog's transaction is run by hand to check its
        // first state at 0%.
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(Host.texts(activity).contains("0%"))
        assertFalse(Host.texts(activity).contains("OK"))
        awaitOk(activity)
        assertTrue(Host.texts(activity).contains("100%"))
        Host.tap(activity, "OK")
    }

    @Test
    fun chainCopiesPacksAndOpensRecommendedApps() {
        val activity = installScreen()
        // Granted after the screen opens but before the first tap; withoutPermissionsNoDialogShows
        // shows that Download opens no dialog without them.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        step(activity, "Download")
        step(activity, "Install")
        step(activity, "Check")
        Host.tap(activity, "Done: see your files")
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is RecommendedAppsFragment)

        val files = MainActivity.results.keys
        assertEquals(listOf("blocks.mcpack", "textures.mcpack"), files.map { it.name }.sorted())
        for (file in files) {
            assertTrue(Host.texts(activity).contains(file.absolutePath))
            assertArrayEquals(activity.assets.open("data/" + file.name).readBytes(), file.readBytes())
        }
    }

    @Test
    fun withoutPermissionsNoDialogShows() {
        val activity = installScreen()
        Host.tap(activity, "Download")
        assertNull(activity.supportFragmentManager.findFragmentByTag("snooze_dialog"))
        // Index 1 must hold the write permission, so both storage permissions were requested as
        // missing, with write second.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).lastRequestedPermission.requestedPermissions[1])
    }

    @Test
    fun failedCopyStillOffersOkAndKeepsResults() {
        val activity = installScreen()
        // Cleared first, so an empty map afterwards shows that the failed run stored nothing.
        MainActivity.results = emptyMap()
        // A folder where the first pack goes makes its copy fail.
        File(activity.getExternalFilesDir(null), "data/blocks.mcpack").mkdirs()
        (activity.supportFragmentManager.findFragmentById(R.id.container) as InstallFragment).showInstallDialog("install")
        // The dialog is opened straight from the fragment, so the looper is run to show it.
        Host.idle()
        awaitOk(activity)
        Host.tap(activity, "OK")
        assertNull(activity.supportFragmentManager.findFragmentByTag("snooze_dialog"))
        assertTrue(MainActivity.results.isEmpty())
    }
}
