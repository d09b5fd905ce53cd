/*
 * Routes the feedback list's load-more, thumbnail and row taps, always working through the
 * fragment passed in. Load-more asks the fragment's view model for more feeds, using how many
 * items are already loaded. A thumbnail tap opens PreviewActivity with the row's whole image list
 * and the tapped thumbnail's position. A row tap opens FeedBackDetailActivity for that row. Every
 * handler reads the fragment's adapter and needs an attached fragment (requireContext).
 */
package com.dorteno.app.ui.feedback.user

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.dorteno.app.ui.feedback.detail.FeedBackDetailActivity
import dmw.comicworld.app.R
import app.model.UserFeed as FeedItem
import com.dorteno.app.ui.feedback.preview.PreviewActivity

class UserFeedBackItemListener(private val fragment: UserFeedBackFragment) :
    OnLoadMoreListener,
    OnItemClickListener, OnItemChildClickListener {

    override fun onLoadMore() {
        // The loaded item count becomes the page argument, so 20 rows already shown gives
        // requestFeedListList(20).
        fragment.mViewModel.requestFeedListList(fragment.adapter.data.size)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // This cast assumes every adapter item at a clicked position is a FeedItem.
        val images = (fragment.adapter.data[position] as FeedItem).images
        // Each of the four thumbnail ids maps to a fixed start index (one→0, two→1, three→2,
        // four→3), and other child views do nothing.
        when (view.id) {
            R.id.user_feed_img_one -> {
                PreviewActivity.start(
                    fragment.requireContext(),
                    images.toTypedArray(),
                    0
                )
            }
            R.id.user_feed_img_three -> {
                PreviewActivity.start(
                    fragment.requireContext(),
                    images.toTypedArray(),
                    2
                )
            }
            R.id.user_feed_img_two -> {
                PreviewActivity.start(
                    fragment.requireContext(),
                    images.toTypedArray(),
                    1
                )
            }
            R.id.user_feed_img_four -> {
                PreviewActivity.start(
                    fragment.requireContext(),
                    images.toTypedArray(),
                    3
                )
            }
            else -> {
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The adapter's Long item id is narrowed to Int and sent as the "feed_id" extra.
        val feedId = fragment.adapter.getItemId(position).toInt()
        val context = fragment.requireContext()
        val intent = Intent(context, FeedBackDetailActivity::class.java)
        intent.putExtra("feed_id", feedId)
        context.startActivity(intent)
    }
}
