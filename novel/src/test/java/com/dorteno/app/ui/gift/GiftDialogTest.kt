/*
 * Opens BookDetailActivity for book 1 as a signed-in account and drives its gift dialog,
 * GiftsPackVoteFragmentDialog, whose child RewardFragment pages hold the gift choice. The first
 * test sends a gift and reads the remaining coins back from the server's account record. The
 * second test recreates the activity and checks that the dialog and a gift page come back with it.
 */
package com.dorteno.app.ui.gift

import android.content.Intent
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.bookdetail.BookDetailActivity
import com.dorteno.app.ui.bookdetail.DetailTests
import dmw.comicworld.app.R
import group.deny.goodbook.injection.AppComponents
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import standin.NovelServer
import start.AppRunner

/** The gift dialog of the book detail page: a reader sends a gift with coins, against the stand-in. */
@RunWith(AppRunner::class)
class GiftDialogTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun aGiftGoesOutWithTheReadersCoins() {
        // 120 coins: enough for the first gift (100)
        AppComponents.createWalletRepository().emailLogin("patron@example.com", "secret456").blockingGet()
        // book_id goes in as the string "1", with "store" as the source_page extra.
        val activity = Robolectric.buildActivity(
            BookDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), BookDetailActivity::class.java).putExtra("book_id", "1").putExtra("source_page", "store")
        ).setup().get()
        assertTrue(settle { "The Lantern Road" in texts(activity.window.decorView) })

        activity.requireViewById<android.view.View>(R.id.send_gift).performClick()
        // A var, so the settle lambda can keep the dialog found on the pass where the condition
        // held, for use afterwards.
        var dialog: GiftsPackVoteFragmentDialog? = null
        assertTrue(settle {
            dialog = DetailTests.shown(activity.supportFragmentManager).filterIsInstance<GiftsPackVoteFragmentDialog>().firstOrNull()
            dialog?.view?.let { DetailTests.textView(it, activity.getString(R.string.send_gift_dia)) } != null
        })
        // the button reads "Send gift" from the start; it sends once the reader's coins have come
        assertTrue(settle {
            // The send button is tapped only once some RewardFragment has a pendingIndex of 100 or
            // more.
            DetailTests.shown(dialog!!.childFragmentManager).filterIsInstance<com.dorteno.app.ui.gift.reward.RewardFragment>().any { it.pendingIndex >= 100 }
        })
        DetailTests.tap(DetailTests.textView(dialog!!.requireView(), activity.getString(R.string.send_gift_dia))!!)
        // 120 coins minus the 100-coin gift leaves 20. That balance is read from the server's own
        // account map, not from the screen.
        assertTrue(settle { server.account("patron@example.com")!!["coin"] == 20 })
        // Once the gift is sent, the dialog is no longer added to its fragment manager.
        assertTrue(settle { !dialog!!.isAdded })
    }

    @Test
    fun theGiftDialogComesBackWhenItsScreenIsMadeAgain() {
        AppComponents.createWalletRepository().emailLogin("patron@example.com", "secret456").blockingGet()
        val screen = Robolectric.buildActivity(
            BookDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), BookDetailActivity::class.java).putExtra("book_id", "1").putExtra("source_page", "store")
        ).setup()
        assertTrue(settle { "The Lantern Road" in texts(screen.get().window.decorView) })
        screen.get().requireViewById<android.view.View>(R.id.send_gift).performClick()
        val pages = { activity: BookDetailActivity -> DetailTests.shown(activity.supportFragmentManager).filterIsInstance<com.dorteno.app.ui.gift.reward.RewardFragment>() }
        assertTrue(settle { pages(screen.get()).any { it.view != null } })
        // a turned screen (or a restored app) makes the activity, the dialog and its gift page again
        val turned = screen.recreate().get()
        // Passes only if a RewardFragment with a view and giftType 1 exists in the recreated
        // activity's fragments.
        assertTrue(settle { pages(turned).any { it.view != null && it.giftType == 1 } })
    }
}
