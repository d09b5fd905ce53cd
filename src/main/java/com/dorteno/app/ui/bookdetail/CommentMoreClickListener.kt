/*
 * Builds and shows the popup for a comment's "more" button. It inflates a two-item tooltip layout
 * and labels the first item delete or block, depending on whether the comment's author is the
 * signed-in user. Both items get their own click listeners. The popup is wrapped in a
 * MultiDelegate bound to the fragment and anchored to the tapped view. It is stored in the
 * fragment's fbLogger field and then shown by refreshHighlight.
 */
package com.dorteno.app.ui.bookdetail

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import commentmodel.Comment
import app.storage.MultiDelegate
import com.dorteno.app.ui.comment.MoreTipsHighlightAction
import dmw.comicworld.app.R
import group.deny.goodbook.injection.AppComponents

class CommentMoreClickListener(private val fragment: BookDetailFragment) :
    (View, Comment, Int) -> Unit {
    override fun invoke(view: View, comment: Comment, position: Int) {
        val commentId = comment.id
        val requireContext = fragment.requireContext()
        val inflate =
            LayoutInflater.from(requireContext).inflate(R.layout.book_comment_popup_more, null)
        val delete = inflate.requireViewById<TextView>(R.id.tooltips_delete)
        val report = inflate.requireViewById<TextView>(R.id.tooltips_report)
        val ownerId = AppComponents.getUserId()
        val userId = comment.userId
        // The current user's own comments can be deleted, other authors can be blocked
        delete.apply {
            text =
                if (userId == ownerId) fragment.getString(R.string.delete) else fragment.getString(R.string.block)
            // The icon repeats the ownership test with a fresh getUserId call instead of reusing
            // ownerId.
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (userId == AppComponents.getUserId()) R.drawable.ic_comment_delete else R.drawable.ic_comment_block,
                0,
                0,
                0
            )
        }
        report.text = fragment.getString(R.string.report_upper)
        // The same listener type is attached whichever label was chosen; it gets the author id,
        // the list position and the comment id.
        delete.setOnClickListener(
            CommentActionClickListener(
                authorId = userId,
                fragment = fragment,
                position = position,
                commentId = commentId
            )
        )
        report.setOnClickListener(
            CommentReportClickListener(
                fragment = fragment,
                commentId = commentId
            )
        )
        val bubble =
            MultiDelegate(fragment, 29).apply {
                addHighlightBlock(
                    MoreTipsHighlightAction(view, inflate)
                )
                disableHighlight()
                enableBackPressBlock()
            }
        // Stored on the fragment before refreshHighlight, so the fragment holds the popup being
        // shown.
        fragment.fbLogger = bubble
        bubble.refreshHighlight()
    }
}
