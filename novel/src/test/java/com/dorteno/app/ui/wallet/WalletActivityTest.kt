/*
 * Opens the wallet after signIn and checks the balances it loads, then checks that each entry
 * button starts the expected screen. The top-up button's intent is also checked for its
 * source_page extra. The three history rows are clicked in turn, and the intent each one started
 * is read through started before the next click.
 */
package com.dorteno.app.ui.wallet

import android.view.View
import android.widget.TextView
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.ui.payment.PayActivity
import com.dorteno.app.ui.payment.PayTests.signIn
import com.dorteno.app.ui.payment.PayTests.started
import com.dorteno.app.ui.payment.log.PaymentLogActivity
import com.dorteno.app.ui.payment.premium.PremiumActivity
import com.dorteno.app.ui.subscribe.record.SubscribeRecordActivity
import dmw.comicworld.app.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import standin.NovelServer
import start.AppRunner

/** The wallet the user tab opens, against the stand-in's account with coins and vouchers. */
@RunWith(AppRunner::class)
class WalletActivityTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun walletShowsTheBalanceAndOpensTopUpAndTheRecords() {
        signIn()
        // The coin value is awaited through settle, and the gems value is read only after it, with
        // no wait of its own.
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        val coins = wallet.findViewById<TextView>(R.id.tv_coin_value)!!
        assertTrue(settle { coins.text.toString() == "120" })
        // The account's premium balance (25 in the store) shows as its gems.
        assertEquals("25", wallet.findViewById<TextView>(R.id.tv_gems_value)!!.text.toString())

        wallet.findViewById<View>(R.id.btn_top_up)!!.performClick()
        val topUp = started(wallet)!!
        assertEquals(PayActivity::class.java.name, topUp.component!!.className)
        assertEquals("wallet", topUp.getStringExtra("source_page"))
        // Each pair maps a wallet row id to the activity its click must start.
        for ((row, screen) in listOf(
            R.id.ll_topup_history to PaymentLogActivity::class.java,
            R.id.ll_vouchers_history to PremiumActivity::class.java,
            R.id.ll_my_unlock to SubscribeRecordActivity::class.java
        )) {
            wallet.findViewById<View>(row)!!.performClick()
            // The safe calls turn a click that started nothing into a failed equality instead of a
            // NullPointerException.
            assertEquals(screen.name, started(wallet)?.component?.className)
        }
    }
}
