package com.app.infinitymodinstaller

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Robolectric as the app's host: starts MainActivity the way the launcher does, runs the main
 * looper, and reads and taps what the screen shows.
 */
object Host {
    fun start(): MainActivity {
        // The host creates the providers that a merged manifest would start.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    /** Starts the app and answers the consent form, which leads to the menu. */
    fun startAtMenu(): MainActivity {
        val activity = start()
        tap(activity, "Personalized ads")
        return activity
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The root views on screen: the activity's, then a dialog's on top. */
    fun roots(activity: Activity): List<View> =
        listOf(activity.window.decorView) + listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)

    fun views(view: View): List<View> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> listOf(view)
    }

    /** The visible texts, the activity's first. */
    fun texts(activity: Activity): List<String> =
        roots(activity).flatMap(::views).filterIsInstance<TextView>().map { it.text.toString() }

    /** Taps the visible button with this text, the topmost first, without running the looper. */
    fun click(activity: Activity, text: String) {
        roots(activity).reversed().flatMap(::views).filterIsInstance<TextView>().first { it.isClickable && it.text.toString() == text }.performClick()
    }

    fun tap(activity: Activity, text: String) {
        click(activity, text)
        idle()
    }
}
