package com.dorteno.app.ui.reader.end

import android.os.Bundle
import com.dorteno.app.ui.gift.GiftsPackVoteFragmentDialog

/** Opens the gift and vote dialog of the current book on its third page. */
internal class OpenGiftVoteAtPosition2(private val fragment: EndFragment) : () -> Unit {

    /**
     * page_position 2 opens the dialog's third page. Otherwise it matches the position-0 opener.
     */
    override fun invoke() {
        val bookId = fragment.mBookId
        GiftsPackVoteFragmentDialog().apply {
            arguments = Bundle().apply {
                putInt("book_id", bookId)
                putBoolean("book_gift", true)
                putString("source_page", "reader_end")
                putInt("page_position", 2)
            }
            // Gift outcomes come back to EndFragment's onGiftSent and onGiftFailed.
            setOnSendGiftSuccessListener(fragment)
        }.show(fragment.childFragmentManager, null)
    }
}
