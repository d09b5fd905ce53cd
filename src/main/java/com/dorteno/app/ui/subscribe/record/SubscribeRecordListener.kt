/*
 * One listener object handles pull-to-refresh, load-more and the detail button of the record list
 * by calling into the fragment's view model and adapter. Refresh clears the view model's
 * disposables before requesting offset 0, which drops any subscriptions still pending there.
 */
package com.dorteno.app.ui.subscribe.record

import android.content.Intent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.dorteno.app.ui.subscribe.chaptersub.ChapterSubscribeActivity
import model.SubscribeRecord

class SubscribeRecordListener(
  val fragment: SubscribeRecordFragment
) : OnItemChildClickListener,
  OnLoadMoreListener,
  SwipeRefreshLayout.OnRefreshListener {
  override fun onRefresh() {
    fragment.mViewModel
      .run {
        disposables.clear()
        requestCostBook(0)
      }
  }

  override fun onLoadMore() {
    // The offset is the number of rows already shown, so 20 loaded rows request from 20 onward.
    fragment.mViewModel.requestCostBook(fragment.mAdapter.data.size)
  }

  override fun onItemChildClick(
    adapter: BaseQuickAdapter<*, *>,
    view: View,
    position: Int
  ) {
    val data = fragment.mAdapter.data[position] as SubscribeRecord
    // Only chapter records have a detail screen
    if (!data.isBook) {
      val context = fragment.requireContext()
      val intent = Intent(context, ChapterSubscribeActivity::class.java)
      // The chapter screen receives the record's bookId under the key book_id.
      intent.putExtra("book_id", data.bookId)
      context.startActivity(intent)
    }
  }
}
