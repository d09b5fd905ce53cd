/*
 * Shows the signed-in user's top-up history. One test waits for the recorded order's amount, price
 * and bonus; the other loads the list, then runs a pull to refresh with the user signed out.
 */
package com.norleren.comic.app.component.accountcenter.record

import com.norleren.comic.app.AppTests
import com.norleren.comic.app.AppTests.settle
import com.norleren.comic.app.AppTests.texts
import com.norleren.comic.app.component.accountcenter.record.payment.PaymentActivity
import com.norleren.comic.app.di.component.AppComponent
import dmw.comicworld.app.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import standin.ComicServer
import start.AppRunner

/** The top-up history of the stand-in's user, who has one order of 500 coins with a bonus of 80. */
@RunWith(AppRunner::class)
class PaymentActivityTest {
    companion object {
        private lateinit var server: ComicServer

        @JvmStatic @BeforeClass
        fun startServer() { server = AppTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun aLoggedInUserSeesTheirOrders() {
        // Each test signs in for itself, since the pull in the other test clears the stored
        // account.
        AppComponent.accountRepository().login("5550001", "secret1", "test").blockingGet()
        val activity = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        // Amount, price and bonus are separate labels, each matched as a whole text.
        assertTrue(settle { texts(activity.window.decorView).containsAll(listOf("+500", "4.99 USD", "Bonus 80")) })
    }

    @Test
    fun aFailedRefreshShowsTheListAgain() {
        AppComponent.accountRepository().login("5550001", "secret1", "test").blockingGet()
        val activity = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        // The list must be filled first, so the refused pull starts from a loaded screen.
        assertTrue(settle { "+500" in texts(activity.window.decorView) })

        // The helper clears the stored account, calls the refresh listener through reflection and
        // waits for the sign-in toast; 3 is the status the StatusLayout must report after that.
        assertEquals(3, AppTests.statusAfterARefusedPull(activity, R.id.payment_refresh, R.id.payment_status))
    }
}
