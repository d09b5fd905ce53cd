/*
 * Opens the gift-pack vote dialog for the current book, with the fragment registered as its
 * send-success listener.
 */
package com.dorteno.app.ui.bookdetail

import android.os.Bundle
import com.dorteno.app.ui.gift.GiftsPackVoteFragmentDialog

class GiftDialogAction(
    private val fragment: BookDetailFragment
) : () -> Unit {
    override fun invoke() {
        val bookId = fragment.bookId.toInt()
        val dialog = GiftsPackVoteFragmentDialog()
        val bundle = Bundle()
        bundle.putInt("book_id", bookId)
        bundle.putBoolean("book_gift", true)
        bundle.putString("source_page", "details")
        bundle.putInt("page_position", 2)
        dialog.arguments = bundle
        dialog.setOnSendGiftSuccessListener(fragment)
        // Shown through the child fragment manager with no tag, which ties the dialog to this
        // fragment.
        dialog.show(fragment.childFragmentManager, null)
    }
}
