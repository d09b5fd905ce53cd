/*
 * Opens the new-comment dialog for the current book and records a comment_new event with position
 * detail.
 */
package com.dorteno.app.ui.bookdetail

import androidx.core.os.bundleOf
import com.facebook.appevents.i_2

class BookDetailEpoxyItemClickLambda(
    private val fragment: BookDetailFragment,
) : Function0<Unit> {
    override fun invoke(): Unit {
        val dialog = CommentDialogFragment.create(1, fragment.bookId.toInt())
        dialog.callback = BookDetailClickHandler(fragment)
        dialog.show(fragment.childFragmentManager, "CommentDialogFragment")
        // The same event goes to two sinks, with bundle and name passed in opposite order.
        i_2.a.logEvent(bundleOf("position" to "detail"), "comment_new")
        i_2.b.analytics.logEvent("comment_new", bundleOf("position" to "detail"))
    }
}
