/*
 * Handles pull-to-refresh, load-more and detail-button taps for the fragment, turning each into a
 * view model page request or a navigation.
 */
package com.dorteno.app.ui.subscribe.chaptersub

import android.content.Intent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.dorteno.app.ui.subscribe.batchsubscribeLog.BatchSubscribeLogActivity
import model.ChapterSubscribeRecord

class ChapterSubscribeListener(
    private val fragment: ChapterSubscribeFragment
) : SwipeRefreshLayout.OnRefreshListener,
    OnItemChildClickListener,
    OnLoadMoreListener {

    override fun onRefresh() {

        with(fragment.mViewModel) {
            // Dropping pending requests keeps an older load-more from appending after the
            // refreshed first page.
            disposables.clear()
            requestChapterSubscribeData(0)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val age = (fragment.mAdapter.data.get(position) as ChapterSubscribeRecord)
        // Only records with a batch log open BatchSubscribeLogActivity, carrying their book and
        // batch ids.
        if (age.hasBatchLog) {
            with(fragment.requireContext()) {
                startActivity(Intent(this, BatchSubscribeLogActivity::class.java).apply {
                    putExtra("book_id", age.bookId)
                    putExtra("batch_id", age.batchId)
                })
            }
        }
    }

    override fun onLoadMore() {
        val data: MutableList<ChapterSubscribeRecord> = fragment.mAdapter.data
        // The number of loaded rows is the offset: with 40 rows shown, the next request asks from
        // 40.
        fragment.mViewModel.requestChapterSubscribeData(data.size)
    }
}
