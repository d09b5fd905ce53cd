/*
 * Handles taps inside comment list items and load-more requests for a comment screen. A like tap
 * checks connectivity before handing an AddLikeAction to startAfterLogin. A more tap builds a
 * popup whose first entry deletes or blocks, depending on who wrote the comment, and whose second
 * entry reports it. The popup's MultiDelegate is stored on the fragment so that those entries can
 * dismiss it.
 */
package com.dorteno.app.ui.comment

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.dorteno.app.startAfterLogin
import com.dorteno.app.ui.bookdetail.SetSelectedCallback
import dmw.comicworld.app.R
import commentmodel.Comment
import group.deny.app.util.AppUtils
import group.deny.goodbook.injection.AppComponents
import app.storage.MultiDelegate

/**
 * host must be a CommentFragment for item clicks and load-more, and an ImageView for setSelected.
 * Any other type makes the matching cast throw.
 */
class CommentListListener(val host: Any) : OnItemChildClickListener,
    OnLoadMoreListener, SetSelectedCallback {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val fragment = host as CommentFragment
        // A non-Comment item makes this cast throw.
        val comment = adapter.data[position] as Comment
        val viewId = view.id
        when {
            viewId == R.id.comment_item_like_num -> {
                val context = fragment.requireContext()
                // activeNetworkInfo is null when there is no active network, so both a null and a
                // disconnected network end in the no-network toast and no like request is sent.
                val networkInfo =
                    (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                if (networkInfo != null && networkInfo.isConnected) {
                    fragment.apply {
                        startAfterLogin(666, action = AddLikeAction(this, position, comment))
                    }
                } else {
                    AppUtils.showToast(fragment.requireContext(), fragment.getString(R.string.no_network))
                }
            }
            viewId == R.id.comment_more -> {
                val popupView = LayoutInflater.from(fragment.requireContext())
                    .inflate(R.layout.book_comment_popup_more, null)
                val deleteView = popupView.requireViewById<TextView>(R.id.tooltips_delete)
                val reportView = popupView.requireViewById<TextView>(R.id.tooltips_report)

                val userId = comment.userId
                deleteView.apply {
                    // Comparing the author with the signed-in user picks the first entry: own
                    // comments get the delete label and icon, and others get block.
                    // CommentMoreItemClickListener repeats this check on click to choose the
                    // matching dialog.
                    text = if (userId == AppComponents.getUserId()) {
                        fragment.getString(R.string.delete)
                    } else {
                        fragment.getString(R.string.block)
                    }
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (userId == AppComponents.getUserId()) {
                            R.drawable.ic_comment_delete
                        } else {
                            R.drawable.ic_comment_block
                        }, 0, 0, 0
                    )
                }
                reportView.text = fragment.getString(R.string.report_upper)

                val commentId = comment.id
                deleteView.setOnClickListener(
                    CommentMoreItemClickListener(userId, fragment, position, commentId)
                )
                reportView.setOnClickListener(
                    CommentReportClickListener(fragment, commentId)
                )
                MultiDelegate(fragment, 29).apply {
                    // The popup is anchored to the tapped view.
                    addHighlightBlock(MoreTipsHighlightAction(view, popupView))
                    disableHighlight()
                    enableBackPressBlock()
                    // The delegate is stored before refreshHighlight because the delete and report
                    // listeners call dismissHighlight on it after their click.
                    fragment.tipsPopWindow = this
                    refreshHighlight()
                }
            }
        }
        // This runs after every child click, including views that match neither branch and likes
        // refused for lack of network.
        fragment.requireActivity().setResult(Activity.RESULT_OK)
    }

    override fun onLoadMore() {
        (host as CommentFragment).viewModel.loadComments()
    }


    override fun setSelected(selected: Boolean) {
        (host as ImageView).isSelected = selected
    }
}
