package com.dorteno.app.ui.payment

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.nav.AppUtils
import billing.PurchaseInfo
import billing.PurchaseResult
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.payment.PayTests.PATRON
import com.dorteno.app.ui.payment.PayTests.signIn
import com.dorteno.app.ui.payment.PayTests.viewWithText
import group.deny.platform_api.payment.model.ActionStatus
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.NovelServer
import start.AppRunner

/**
 * The top-up screen the wallet opens: the stand-in's channels and products; a purchase makes an
 * unpaid order there, Play (absent here) refuses it, and a purchase a test reports as paid is
 * refused by the server, so no coins are granted.
 */
@RunWith(AppRunner::class)
class PayActivityTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Suppress("UNCHECKED_CAST")
    private fun orders() = server.account(PATRON)["orders"] as List<Map<String, Any>>? ?: emptyList()

    @Test
    fun aTopUpIsOrderedButStaysUnpaid() {
        signIn()
        val pay = Robolectric.buildActivity(PayActivity::class.java, AppUtils.createPayIntent(RuntimeEnvironment.getApplication(), pageFrom = "wallet")).setup().get()
        assertTrue(settle { viewWithText(pay.window.decorView, "550 Coins") != null })
        assertTrue(texts(pay.window.decorView).containsAll(listOf("Google Play", "100 Coins", "US$4.99")))

        // The product's card takes the tap: an order at the server, then Play, which is not there.
        (viewWithText(pay.window.decorView, "550 Coins")!!.parent as View).performClick()
        assertTrue(settle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        assertTrue("Purchase failed" in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        val order = orders().single()
        assertEquals(listOf("coins_550", 0, "googleplay"), listOf(order["sku_id"], order["status"], order["channel"]))

        // Play reporting the purchase as bought (set by this test): the server does not confirm it.
        val screen = pay.supportFragmentManager.findFragmentByTag("PaymentFragment") as PaymentFragment
        screen.onPaymentError(PurchaseResult(ActionStatus.SUCCESS, "coins_550", PurchaseInfo("coins_550", "token-550", order["id"] as String, true)))
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == "the payment was not completed" })
        assertEquals(120, server.account(PATRON)["coin"])
    }
}
