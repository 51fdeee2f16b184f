/*
 * Walks the menu's two side screens, the instruction pages and the screenshot gallery, by tapping
 * visible text. Each way back must leave MainFragment in the container with an empty back stack.
 */
package com.app.infinitymodinstaller

import android.widget.ImageView
import app.splash.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenuTest {
    private fun assertMenu(activity: MainActivity) {
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is MainFragment)
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun instructionPagesLeadBackToMenu() {
        val activity = Host.startAtMenu()
        Host.tap(activity, "Instruction")
        assertEquals("Instruction", activity.supportActionBar!!.title)
        val titles = activity.resources.getStringArray(R.array.titles)
        assertTrue(Host.texts(activity).contains(titles[0]))
        // Starts at 1 because page 0 is checked on arrival; each Next must show the following
        // title of R.array.titles.
        for (page in 1 until titles.size) {
            Host.tap(activity, "Next")
            assertTrue(Host.texts(activity).contains(titles[page]))
        }
        Host.tap(activity, "To main menu")
        assertMenu(activity)
        assertEquals("Mod Installer", activity.supportActionBar!!.title)
    }

    @Test
    fun galleryStopsAtBothEndsAndBackReturnsToMenu() {
        val activity = Host.startAtMenu()
        Host.tap(activity, "Screenshots")
        assertEquals("Screenshots", activity.supportActionBar!!.title)
        val shown = { shadowOf(activity.findViewById<ImageView>(R.id.imageView).drawable).createdFromResId }
        assertEquals(R.drawable.pic1, shown())
        // From pic1, six taps reach pic7 and the seventh is one too many, so pic7 still showing
        // means Next stops at the end; Previous is checked the same way at pic1.
        repeat(7) { Host.tap(activity, "Next") }
        assertEquals(R.drawable.pic7, shown())
        repeat(7) { Host.tap(activity, "Previous") }
        assertEquals(R.drawable.pic1, shown())
        // System back, not a button; the looper is then run so the pop takes effect.
        activity.onBackPressedDispatcher.onBackPressed()
        Host.idle()
        assertMenu(activity)
    }
}
