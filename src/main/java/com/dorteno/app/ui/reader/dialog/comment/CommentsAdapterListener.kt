/*
 * Routes taps on a comment row's child views, and load-more requests, to the CommentsListDialog
 * this listener wraps. A tap on the like count first checks for a connected network. If there is
 * one, it passes an AddLikeAction to the dialog's requireLoginThen; if not, it shows a no-network
 * toast. A delete tap opens a NormalDialog confirmation whose positive action is a
 * CommentDeleteAction, and a report tap invokes a CommentReportAction with the comment id.
 */
package com.dorteno.app.ui.reader.dialog.comment

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.dorteno.app.ui.dialog.NormalDialog
import commentmodel.Comment
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils

class CommentsAdapterListener(val dialog: CommentsListDialog) :
    OnItemChildClickListener, OnLoadMoreListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Inside this block, requireContext, getString, childFragmentManager and viewModel all
        // resolve against the dialog.
        with(dialog) {
            // The position indexes adapter.data directly, and the cast throws if the item there is
            // not a Comment.
            val comment = adapter.data[position] as Comment
            when (view.id) {
                R.id.comment_item_like_num -> {
                    val connectivityManager =
                        requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // This is null when there is no active network, so the null check must come
                    // before isConnected.
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        requireLoginThen(AddLikeAction(this, position, comment))
                    } else {
                        AppUtils.showToast(requireContext(), getString(R.string.no_network))
                    }
                }
                R.id.comment_delete -> {
                    val title = getString(R.string.comment_delete_title)
                    val desc = getString(R.string.comment_delete_desc)
                    val negative = getString(R.string.cancel_cap)
                    val positive = getString(R.string.delete_cap)
                    val normalDialog = NormalDialog()
                    val bundle = Bundle()
                    bundle.putString("dia_title", title)
                    bundle.putString("dia_desc", desc)
                    bundle.putString("dia_negative", negative)
                    bundle.putString("dia_positive", positive)
                    // The texts travel to NormalDialog as fragment arguments under these keys, so
                    // they are still there when the fragment is recreated.
                    normalDialog.arguments = bundle
                    normalDialog.onPositive = CommentDeleteAction(this, position, comment)
                    // The confirmation is shown through the comments dialog's
                    // childFragmentManager, so it belongs to that dialog.
                    NormalDialog.showIn(normalDialog, childFragmentManager)
                }
                R.id.comment_report -> {
                    CommentReportAction(this, comment.id).invoke()
                }
            }
        }
    }

    override fun onLoadMore() {
        // This loads from the view model's current page offset, so each call fetches the page
        // after the comments already received.
        with(dialog) { viewModel.getAllComments() }
    }
}
