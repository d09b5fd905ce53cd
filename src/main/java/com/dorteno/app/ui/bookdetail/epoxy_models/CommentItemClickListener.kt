/*
 * Forwards a click to the item's listener, passing the clicked view, the item's comment and its
 * index; both kind branches make the same call, and a null listener makes it a no-op.
 */
package com.dorteno.app.ui.bookdetail.epoxy_models

import android.view.View

class CommentItemClickListener(
    private val item: DetailCommentItem,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                with(item) {
                    listener?.invoke(view, comment, index)
                }
            }
            else -> {
                with(item) {
                    listener?.invoke(view, comment, index)
                }
            }
        }
    }
}
