/*
 * Opens PaymentLogActivity for the signed-in account and reads every text in its window to check
 * both order and prices. It then drives the error view's retry through PaymentLogClickListener and
 * relies on PayTests.retryReplaces to see the first page replace the adapter's rows. Finally it
 * checks that the refresh indicator has stopped.
 */
package com.dorteno.app.ui.payment.log

import android.content.Intent
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.payment.PayTests.retryReplaces
import com.dorteno.app.ui.payment.PayTests.signIn
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import standin.NovelServer
import start.AppRunner

/** The top-up history the wallet opens: the account's paid top-ups of the stand-in, newest first. */
@RunWith(AppRunner::class)
class PaymentLogActivityTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun historyListsTheTopUpsNewestFirst() {
        signIn()
        // The activity is started with an explicit Intent naming itself, and no extras.
        val log = Robolectric.buildActivity(PaymentLogActivity::class.java, Intent(RuntimeEnvironment.getApplication(), PaymentLogActivity::class.java)).setup().get()
        // Re-read on every call, so each check sees the current screen.
        val shown = { texts(log.window.decorView) }
        assertTrue(settle { "550 Coins" in shown() })
        // Filtering down to the two titles keeps their on-screen order, so Voucher pack appearing
        // above 550 Coins is what shows newest first.
        assertEquals(listOf("Voucher pack", "550 Coins"), shown().filter { it == "Voucher pack" || it == "550 Coins" })
        assertTrue(shown().containsAll(listOf("US$4.99", "US$0.99")))

        // a later page failed and the error view's retry loads the first page again: it takes the rows' place
        val fragment = log.supportFragmentManager.fragments.filterIsInstance<PaymentLogFragment>().single()
        // The listener is invoked directly, and the decor view only fills its View argument. The
        // adapter's data is passed as a lambda so retryReplaces reads the live list.
        retryReplaces({ fragment.mAdapter.data }) { PaymentLogClickListener(fragment, 1).onClick(log.window.decorView) }
        // The reload must also clear the pull-to-refresh spinner, not only replace the rows.
        assertTrue(!fragment.binding.paymentRefresh.isRefreshing)
    }
}
