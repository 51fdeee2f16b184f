/*
 * Opens RecommendedAppsFragment directly, with one written pack recorded as copied in
 * MainActivity.results, and checks the screen piece by piece. It covers the file list, whose Open
 * sends a content URI to the game through a chooser, and the app list that AppsResponseListener
 * fills from JSON. It also checks that Volley's dispatcher threads stop when the screen is left,
 * and that an error leaves the list with no adapter.
 */
package com.app.infinitymodinstaller

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.splash.AppsErrorListener
import app.splash.AppsResponseListener
import app.splash.RecommendedAppsFragment
import com.android.volley.CacheDispatcher
import com.android.volley.NetworkDispatcher
import com.android.volley.VolleyError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RecommendedAppsTest {
    private lateinit var activity: MainActivity
    private lateinit var file: File

    /**
     * A real file under the external files dir backs the result, so that its path and content URI
     * exist. results is set before the commit, so the fragment already finds it when shown.
     */
    private fun recommendedApps(): RecommendedAppsFragment {
        activity = Host.startAtMenu()
        file = File(activity.getExternalFilesDir(null), "data/blocks.mcpack")
        file.parentFile!!.mkdirs()
        file.writeText("pack")
        MainActivity.results = mapOf(file to true)
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, RecommendedAppsFragment()).commit()
        Host.idle()
        return activity.supportFragmentManager.findFragmentById(R.id.container) as RecommendedAppsFragment
    }

    @Test
    fun copiedFilesAreListedAndOpenInTheGame() {
        recommendedApps()
        assertTrue(Host.texts(activity).containsAll(listOf(file.absolutePath, "Rate this application", "Submit", "Later")))
        Host.tap(activity, "Open")
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val target = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The expected URI keeps the file's path below the external files dir, data/blocks.mcpack,
        // after the provider's files segment.
        assertEquals("content://com.app.infinitymodinstaller.provider/files/data/blocks.mcpack", target.data.toString())
        assertEquals("com.mojang.minecraftpe", target.`package`)
    }

    @Test
    fun appsFromResponseAreListedAndTapOpensTheirUrl() {
        val fragment = recommendedApps()
        // The second app gives its rating as a JSON number and its image path as null; Gson's
        // string reading turns 4.1 into the text 4.1, which must still show.
        AppsResponseListener(fragment).onResponse(
            """[{"title":"Maps","rating":"4.5","imagePath":"http://127.0.0.1:9/maps.png","url":"https://example.com/maps"},
               {"title":"Notes","rating":4.1,"imagePath":null,"url":"https://example.com/notes"}]""")
        Host.idle()
        assertTrue(Host.texts(activity).containsAll(listOf("Maps", "4.5", "Notes", "4.1")))
        // Position 1 is Notes, so the VIEW intent must carry its url.
        activity.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://example.com/notes", view.dataString)
    }

    @Test
    fun leavingStopsTheQueueAndDropsALateResponse() {
        // Threads that already exist are noted first, so only the dispatchers of this screen's
        // queue are counted: one cache dispatcher plus Volley's default pool of four network
        // dispatchers gives 5.
        val before = Thread.getAllStackTraces().keys
        val fragment = recommendedApps()
        val dispatchers = Thread.getAllStackTraces().keys.filter { (it is CacheDispatcher || it is NetworkDispatcher) && it !in before }
        assertEquals(5, dispatchers.size)
        activity.openMain()
        Host.idle()
        // Gives each thread up to five seconds to exit after the queue is stopped.
        dispatchers.forEach { it.join(5000) }
        assertTrue(dispatchers.none { it.isAlive })
        // A response after leaving must be dropped; the test has no assertion here and fails only
        // if this throws.
        AppsResponseListener(fragment).onResponse("[]")
    }

    @Test
    fun failedRequestLeavesAppsEmpty() {
        val fragment = recommendedApps()
        // The error is fed straight to the listener, and no request is sent.
        AppsErrorListener(fragment).onErrorResponse(VolleyError("down"))
        Host.idle()
        assertNull(activity.findViewById<RecyclerView>(R.id.recyclerView).adapter)
        assertTrue(Host.texts(activity).contains(file.absolutePath))
    }
}
