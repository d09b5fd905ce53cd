/*
 * Runs SensorsAnalyticsViewModel's show timers on a TestScheduler, so time moves only when the
 * test advances it. A book hidden after 500 ms is not recorded. A book shown twice, 600 ms apart,
 * is recorded once 1000 ms have passed since the first show, and its timer is then removed. A
 * message is recorded the same way after 1000 ms.
 */
package com.dorteno.app.ui.home

import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.util.concurrent.TimeUnit.MILLISECONDS

/** An item counts as shown once it stays visible for a second; hiding it earlier cancels that. */
class SensorsAnalyticsViewModelTest {

    private val scheduler = TestScheduler()

    @Before
    fun useTestClock() {
        // Every computation-scheduler lookup returns the test scheduler, so the view model's
        // timers wait for advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
    }

    @After
    fun resetClock() {
        // Restores the default schedulers so that later tests do not run on this clock.
        RxJavaPlugins.reset()
    }

    @Test
    fun itemsCountAsShownOnlyAfterASecondOfVisibility() {
        val model = SensorsAnalyticsViewModel()
        val book = ItemSensorData("7", 0, 0)

        model.startOrCancelBookShowTimer(true, "home", book)
        scheduler.advanceTimeBy(500, MILLISECONDS)
        model.startOrCancelBookShowTimer(false, "home", book)
        // Another 1000 ms pass with the timer cancelled, so nothing is recorded.
        scheduler.advanceTimeBy(1000, MILLISECONDS)
        assertFalse("7" in model.shownBookIds)

        // A second show while the timer runs keeps the first start time.
        model.startOrCancelBookShowTimer(true, "home", book)
        scheduler.advanceTimeBy(600, MILLISECONDS)
        model.startOrCancelBookShowTimer(true, "home", book)
        // 600 + 400 = 1000 ms after the first show, so the book counts as shown.
        scheduler.advanceTimeBy(400, MILLISECONDS)
        assertTrue("7" in model.shownBookIds)
        assertTrue(model.bookShowTimers.isEmpty())

        model.startOrCancelMessageShowTimer(true, "m1", "notice", "e1", "g1")
        scheduler.advanceTimeBy(1000, MILLISECONDS)
        assertTrue("m1" in model.shownMessageIds)
        assertTrue(model.messageShowTimers.isEmpty())
    }
}
