/*
 * Opens PaymentDialogFragment with only a source argument, as the reader's unlock offer does, and
 * waits for the server's products to show in it. Tapping a product's card places one order at the
 * server and then raises a failure AlertDialog. The order is read back from the server's account
 * data, not from the app.
 */
package com.dorteno.app.ui.payment.dialog

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.payment.PayTests.PATRON
import com.dorteno.app.ui.payment.PayTests.signIn
import com.dorteno.app.ui.payment.PayTests.viewWithText
import dmw.comicworld.app.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import standin.NovelServer
import start.AppRunner

/**
 * The payment dialog the reader's unlock offer opens (its arguments: the book as source): the
 * stand-in's products; the chosen one is ordered, unpaid, and Play (absent here) refuses it.
 */
@RunWith(AppRunner::class)
class PaymentDialogTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun theUnlockOfferOrdersTheChosenProduct() {
        signIn()
        // The host's theme is set before setup() so the dialog inflates with AppTheme.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        PaymentDialogFragment().apply { arguments = bundleOf("source" to "1") }.show(host.supportFragmentManager, "PaymentDialogFragment")
        // Runs the show() transaction now, so the fragment is findable by its tag on the next
        // line.
        host.supportFragmentManager.executePendingTransactions()
        // Looked up again on each call, so every settle poll sees the dialog's current view.
        val dialog = { (host.supportFragmentManager.findFragmentByTag("PaymentDialogFragment") as PaymentDialogFragment).requireView() }
        assertTrue(settle { viewWithText(dialog(), "550 Coins") != null })

        (viewWithText(dialog(), "550 Coins")!!.parent as View).performClick()
        // The safe cast makes any other latest dialog count as false instead of throwing, so
        // settle keeps waiting for the AlertDialog.
        assertTrue(settle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        assertTrue("Purchase failed" in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        @Suppress("UNCHECKED_CAST")
        val order = (server.account(PATRON)["orders"] as List<Map<String, Any>>).single()
        // The order names the tapped sku and has status 0.
        assertEquals(listOf("coins_550", 0), listOf(order["sku_id"], order["status"]))
    }
}
