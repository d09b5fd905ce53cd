/*
 * Starts PremiumActivity for the signed-in account and checks the voucher history it draws from
 * the server. Labels and amounts are checked together in screen order, so each amount is tied to
 * the grant it follows.
 */
package com.dorteno.app.ui.payment.premium

import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.payment.PayTests.signIn
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import standin.NovelServer
import start.AppRunner

/** The voucher history the wallet opens: the account's voucher grants of the stand-in, newest first. */
@RunWith(AppRunner::class)
class PremiumActivityTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun historyListsTheVoucherGrants() {
        signIn()
        // The activity is built with no intent extras.
        val premium = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        val shown = { texts(premium.window.decorView) }
        // Waits for the list to load before comparing.
        assertTrue(settle { "Voucher pack" in shown() })
        // The filter keeps screen order: Check-in gift with +5 comes above Voucher pack with +30.
        assertEquals(listOf("Check-in gift", "+5", "Voucher pack", "+30"), shown().filter { it in setOf("Check-in gift", "+5", "Voucher pack", "+30") })
    }
}
