/*
 * Handles the popup's first entry. For the signed-in user's own comment it opens a delete
 * confirmation wired to DeleteCommentAction; otherwise it opens a block confirmation wired to
 * BlockUserAction. Both dialogs receive their four texts through the dia_ argument keys. Every
 * click then dismisses the popup and reports the tap to Sensors analytics.
 */
package com.dorteno.app.ui.comment

import android.os.Bundle
import android.view.View
import com.dorteno.app.ui.dialog.NormalDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.comicworld.app.R
import group.deny.goodbook.injection.AppComponents

class CommentMoreItemClickListener(val userId: Int, val fragment: CommentFragment,
                                   val position: Int, val commentId: Int): View.OnClickListener {
    override fun onClick(view: View?) {

        // Authorship is checked again at click time, using the same comparison that
        // CommentListListener used to label this entry.
        if (userId == AppComponents.getUserId()) {
            val title = fragment.getString(R.string.comment_delete_title)
            val desc = fragment.getString(R.string.comment_delete_desc)
            val negative = fragment.getString(R.string.cancel)
            val positive = fragment.getString(R.string.delete)
            NormalDialog().apply {
                arguments = Bundle().apply {
                    putString("dia_title", title)
                    putString("dia_desc", desc)
                    putString("dia_negative", negative)
                    putString("dia_positive", positive)
                }
                // Inside let, it is the comment fragment, while onPositive and show still act on
                // the dialog from apply.
                fragment.let {
                    onPositive = DeleteCommentAction(it, position, commentId)
                    show(it.childFragmentManager, "DetailDeleteCommentDialog")
                }
            }
        } else {
            // BlockUserAction receives the author's id as a string.
            val blockedUserId = userId.toString()
            val title = fragment.getString(R.string.block)
            val desc = fragment.getString(R.string.dialog_block_desc)
            val negative = fragment.getString(R.string.cancel_cap)
            val positive = fragment.getString(R.string.confirm_cap)
            NormalDialog().apply {
                arguments = Bundle().apply {
                    putString("dia_title", title)
                    putString("dia_desc", desc)
                    putString("dia_negative", negative)
                    putString("dia_positive", positive)
                }
                onPositive = BlockUserAction(fragment, position, commentId, blockedUserId)
                // This branch shows the dialog without a tag.
                show(fragment.childFragmentManager, null)
            }
        }
        // This does nothing when no popup delegate is stored on the fragment.
        fragment.tipsPopWindow?.dismissHighlight()

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
