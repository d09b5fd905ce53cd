/*
 * Grants storage permission to the Robolectric application, then checks that SplashActivity starts
 * MainActivity only while resumed. No start may happen while it is paused and stopped. Exactly one
 * must happen once it is resumed and the looper has run 3 seconds.
 */
package com.norleren.comic.app.component.splash

import android.Manifest
import android.os.Looper
import com.norleren.comic.app.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppRunner
import java.time.Duration

/** The splash, storage permission granted: it opens the main screen after its delay. */
@RunWith(AppRunner::class)
class SplashActivityTest {
    @Test
    fun theMainScreenOpensOnceAndOnlyWhileTheSplashIsShown() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Paused and stopped right after setup, so the splash is in the background before its
        // delay ends.
        splash.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(app.nextStartedActivity)

        splash.restart().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)
        // A second null means the splash made no second start after the first.
        assertNull(app.nextStartedActivity)
    }
}
