package com.dorteno.app.ui.payment

import android.view.View
import app.nav.AppUtils
import billing.PurchaseResult
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.ui.payment.PayTests.signIn
import com.dorteno.app.ui.payment.PayTests.viewWithText
import com.elritix.data.database.AppDatabase
import group.deny.goodbook.injection.AppComponents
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
 * A top-up the user cancels in Play: the screen says so and forgets the order it kept for it; a
 * product Play says is still held is told as such.
 */
@RunWith(AppRunner::class)
class PayActivityCancelTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    private fun keptOrders(sku: String): Int =
        (AppComponents.store.databaseStore.db.target as AppDatabase).openHelper.readableDatabase
            .query("select count(*) from payment_order where skuId = ?", arrayOf(sku)).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun aCancelledPurchaseIsToldAndItsOrderDropped() {
        signIn()
        val pay = Robolectric.buildActivity(PayActivity::class.java, AppUtils.createPayIntent(RuntimeEnvironment.getApplication(), pageFrom = "wallet")).setup().get()
        assertTrue(settle { viewWithText(pay.window.decorView, "100 Coins") != null })
        (viewWithText(pay.window.decorView, "100 Coins")!!.parent as View).performClick()
        assertTrue(settle { ShadowDialog.getLatestDialog()?.isShowing == true && keptOrders("coins_100") == 1 })

        // Play's answer when the user backs out of its purchase sheet.
        val screen = pay.supportFragmentManager.findFragmentByTag("PaymentFragment") as PaymentFragment
        screen.onPaymentError(PurchaseResult(ActionStatus.USER_CANCEL, "coins_100"))
        assertEquals("User canceled", ShadowToast.getTextOfLatestToast())
        assertTrue(settle { keptOrders("coins_100") == 0 })

        // Play's answer for a product the account still holds: the screen says so.
        screen.onPaymentError(PurchaseResult(ActionStatus.PRODUCT_OWNED, "coins_100"))
        assertEquals("You have owned the product", ShadowToast.getTextOfLatestToast())
    }
}
