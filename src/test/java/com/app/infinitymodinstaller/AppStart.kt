package com.app.infinitymodinstaller

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start, with Robolectric as its host: prints what the screen shows
 * (`mvn -B -q test -Dtest=AppStart`).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        Host.texts(Host.start()).forEach(::println)
    }
}
