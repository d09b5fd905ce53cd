/*
 * Signs in, opens the top-up screen and waits for the packages the test server lists. It then taps
 * the second row and checks three things: the refusal toast shows, one new order stays unpaid, and
 * the balance is unchanged.
 */
package com.dalnetec.i18n.app.ui.billing

import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.ViewGroup
import com.norleren.comic.app.AppTests
import com.norleren.comic.app.AppTests.settle
import com.norleren.comic.app.AppTests.texts
import com.norleren.comic.app.di.component.AppComponent
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import standin.ComicServer
import start.AppRunner

/** Topping up as the stand-in's user: the packages come from the server, which confirms no payment. */
@RunWith(AppRunner::class)
class BillingActivityTest {
    companion object {
        /**
         * Filled before any test by AppTests.startServer, which gives this class its own temporary
         * copy of the server data with zero coins; stopped only after every test here has run.
         */
        private lateinit var server: ComicServer

        @JvmStatic @BeforeClass
        fun startServer() { server = AppTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun aPackageIsOrderedButItsPaymentIsRefused() {
        AppComponent.accountRepository().login("5550001", "secret1", "device").blockingGet()
        val activity = Robolectric.buildActivity(BillingActivity::class.java).setup().get()
        // Found by position as the content frame's first child; the cast throws if any other view
        // sits there.
        val list = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        assertTrue(settle { texts(list).containsAll(listOf("100 coins", "500 coins", "$4.99")) })

        val item = list.getChildAt(1)
        val time = SystemClock.uptimeMillis()
        // A raw down and up pair, 50 ms apart and 5 px inside the row's top-left corner, reaches
        // handlers that read the list's touch stream, which performClick on the row would bypass.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, item.x + 5, item.y + 5, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, item.x + 5, item.y + 5, 0))
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == "the purchase could not be confirmed; nothing was paid" })
        // the order stays unpaid and the balance as it was
        val orders = AppComponent.apiService().getPaymentOrderList("0", 20).blockingGet()
        // drop(1) skips the first listed order, so exactly one other order must exist, on channel
        // paypal with status "0".
        assertEquals(listOf("paypal" to "0"), orders.drop(1).map { it.channelId to it.status })
        assertEquals(0, AppComponent.apiService().getUserInfo().blockingGet().coin)
    }
}
