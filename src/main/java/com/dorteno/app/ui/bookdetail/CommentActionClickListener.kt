/*
 * Handles the action button on a comment, choosing by whether its author id equals the id from
 * AppComponents.getUserId(). The author gets a delete confirmation and anyone else a block
 * confirmation. Both are NormalDialog instances whose title, description and button texts go in
 * through a Bundle, with an onPositive lambda that carries the row's position and comment id.
 * After either dialog is shown, the fragment's fbLogger, when present, dismisses its highlight,
 * and the click is tracked.
 */
package com.dorteno.app.ui.bookdetail

import android.os.Bundle
import android.view.View
import com.dorteno.app.ui.dialog.NormalDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.comicworld.app.R
import group.deny.goodbook.injection.AppComponents

class CommentActionClickListener(
    val authorId: Int,
    val fragment: BookDetailFragment,
    val position: Int,
    val commentId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentUserId = AppComponents.getUserId()
        if (authorId == currentUserId) {
            val fragment = this.fragment
            val title = fragment.getString(R.string.comment_delete_title)
            val desc = fragment.getString(R.string.comment_delete_desc)
            val negative = fragment.getString(R.string.cancel)
            val positive = fragment.getString(R.string.delete)
            val dialog = NormalDialog()
            val bundle = Bundle()
            bundle.putString("dia_title", title)
            bundle.putString("dia_desc", desc)
            bundle.putString("dia_negative", negative)
            bundle.putString("dia_positive", positive)
            dialog.arguments = bundle
            // Only the positive button is given an action here; it runs the delete lambda for this
            // position and comment id.
            dialog.onPositive = BookDetailMoreTipsLambda(fragment, position, commentId)
            val fm = fragment.childFragmentManager
            dialog.show(fm, "DetailDeleteCommentDialog")
        } else {
            // The block callback takes the author id as text, while the position and comment id stay
            // Int.
            val authorIdText = authorId.toString()
            val fragment = this.fragment
            val title = fragment.getString(R.string.block)
            val desc = fragment.getString(R.string.dialog_block_desc)
            val negative = fragment.getString(R.string.cancel_cap)
            val positive = fragment.getString(R.string.confirm_cap)
            val dialog = NormalDialog()
            val bundle = Bundle()
            bundle.putString("dia_title", title)
            bundle.putString("dia_desc", desc)
            bundle.putString("dia_negative", negative)
            bundle.putString("dia_positive", positive)
            dialog.arguments = bundle
            dialog.onPositive = BookDetailShowBlockDialogLambda(fragment, position, commentId, authorIdText)
            val fm = fragment.childFragmentManager
            // Unlike the delete dialog, which is shown with an explicit tag, the block dialog is
            // shown through NormalDialog.showIn.
            NormalDialog.showIn(dialog, fm)
        }
        val logger = this.fragment.fbLogger
        if (logger != null) {
            logger.dismissHighlight()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
