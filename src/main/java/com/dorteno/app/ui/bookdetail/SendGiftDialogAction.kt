/*
 * Opens the gift-vote dialog for the current book as a child of the detail fragment, then logs a
 * send_gift_click event with the detail position.
 */
package com.dorteno.app.ui.bookdetail

import androidx.core.os.bundleOf
import com.facebook.appevents.i_2
import com.dorteno.app.ui.gift.GiftsPackVoteFragmentDialog

class SendGiftDialogAction (private val fragment: BookDetailFragment) : () -> Unit {
    override fun invoke() {
        val bookId = fragment.bookId.toInt()
        val fragmentDialog = GiftsPackVoteFragmentDialog().apply {
            arguments = bundleOf(
                "book_id" to bookId,
                "book_gift" to true,
                "source_page" to "details",
                "page_position" to 0
            )
            // The fragment itself receives the send-success callback, so it must implement that
            // listener.
            setOnSendGiftSuccessListener(fragment)
        }
        fragmentDialog.show(fragment.childFragmentManager, null)
        i_2.a.logEvent(bundleOf("position" to "detail"), "send_gift_click")
        i_2.b.analytics.logEvent("send_gift_click", bundleOf("position" to "detail"))
    }
}
