/*
 * Opens PaymentDialogFragment on a bare host activity the way a web page would, with a sku and the
 * source "web", against the test server. The unsold sku ends in a toast, and the sold one ends
 * with its product shown in the dialog. Each dialog is shown under its own tag, so the second can
 * be found while the first may still be attached.
 */
package com.dorteno.app.ui.payment.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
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
import org.robolectric.shadows.ShadowToast
import standin.NovelServer
import start.AppRunner

/**
 * The payment dialog a web page opens for one of its products (JsBridge's purchase: the sku and
 * the page as source): a sku no channel sells gets the dialog's message; a sold one is offered.
 */
@RunWith(AppRunner::class)
class DirectPaymentTest {
    /**
     * One server is started for the whole class and stopped after its last test.
     */
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun aPageProductIsOfferedAndAnUnsoldOneRefused() {
        signIn()
        // The theme is set on the activity before setup() creates its window, so the dialog's
        // views inflate with AppTheme.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        fun open(sku: String, tag: String) {
            PaymentDialogFragment().apply { arguments = bundleOf("sku_id" to sku, "source" to "web") }.show(host.supportFragmentManager, tag)
            // Without this the show() transaction stays pending and findFragmentByTag would return
            // null.
            host.supportFragmentManager.executePendingTransactions()
        }

        // coins_9999 is not among the server's products for any channel.
        open("coins_9999", "unsold")
        // The test first waits for any toast at all, then compares the text, so a wrong message
        // fails with its text rather than as a timeout.
        assertTrue(settle { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("This item is not available with this payment method", ShadowToast.getTextOfLatestToast())

        open("coins_1200", "sold")
        // A lambda, so each settle poll looks up the fragment and its current view again.
        val dialog = { (host.supportFragmentManager.findFragmentByTag("sold") as PaymentDialogFragment).requireView() }
        assertTrue(settle { viewWithText(dialog(), "1200 Coins") != null })
    }
}
