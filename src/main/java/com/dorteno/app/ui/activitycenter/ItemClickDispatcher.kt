/*
 * Routes row clicks from several list screens, with type choosing which screen's logic runs. Each
 * handler casts host to the fragment it expects, so a type paired with another fragment throws
 * ClassCastException. Both multi-select screens toggle a book id and its row position together,
 * emit the new selection count, and redraw only the clicked row.
 */
package com.dorteno.app.ui.activitycenter

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dorteno.app.BaseFragment
import com.dorteno.app.ui.bookdetail.BookDetailActivity
import com.dorteno.app.ui.download.ChapterDownloadFragment
import com.dorteno.app.ui.download.DownloadAdapter
import com.dorteno.app.ui.download.manage.ChapterDownloadManageFragment
import com.dorteno.app.ui.download.manage.DownloadSelectAdapter
import com.dorteno.app.ui.feedback.preview.PreviewActivity
import com.dorteno.app.ui.feedback.submit.AddImageItem
import com.dorteno.app.ui.feedback.submit.ImageItem
import com.dorteno.app.ui.feedback.submit.SubmitFeedBackFragment
import com.dorteno.app.ui.history.HistoryFragment
import com.dorteno.app.ui.history.HistorySelectAdapter
import com.dorteno.app.ui.reader.ReaderActivity
import com.dorteno.app.ui.subscribe.record.SubscribeRecordFragment
import app.model.ActAll as ActivityItem
import app.model.ChapterDownloadItem
import app.model.DownloadBookInfo
import app.model.ReadLogItem
import model.SubscribeRecord
import group.deny.app.util.AppUtils
import router.BannerRouter
import dmw.comicworld.app.R

/**
 * 多个列表页面共用的条目点击监听器，[type] 决定由哪个页面处理点击。
 */
internal class ItemClickDispatcher(
    private val host: BaseFragment<*>,
    private val type: Int,
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Type 0 is the activity center, 1 chapter download, 2 download management, 3 feedback
        // images and 4 history; every other value, negative ones included, goes to subscription
        // records.
        when (type) {
            0 -> onItemClick(position)
            1 -> onItemClickChapterDownload(adapter, position)
            2 -> onItemClickChapterDownloadManage(position)
            3 -> onItemClickSubmitFeedback(adapter, position)
            4 -> onItemClickHistory(position)
            else -> onItemClickSubscribeRecord(position)
        }
    }

    private fun onItemClick(position: Int) {
        host as ActivityCenterFragment
        val item = host.mAdapter.data[position] as ActivityItem
        // A status of 2 only shows the activity_is_over toast and returns, so the link is never
        // followed.
        if (item.status == 2) {
            AppUtils.showToast(
                host.requireContext(),
                host.getString(R.string.activity_is_over),
            )
            return
        }
        // navigate reports whether it handled the link; on false, the intent built by
        // com.bumptech.glide.d_2.z is started with request code 100.
        val handled = BannerRouter().navigate(host.requireContext(), item.link, "event_center")
        if (!handled) {
            host.startActivityForResult(
                com.bumptech.glide.d_2.z(host.requireContext()),
                100,
            )
        }
    }

    private fun onItemClickHistory(position: Int) {
        host as HistoryFragment
        // A visible selectGroup means selection mode, where a click toggles the row instead of
        // opening the book.
        if (host.binding.selectGroup.visibility == View.VISIBLE) {
            val selectAdapter: HistorySelectAdapter = host.adapter
            val item = selectAdapter.getItem(position)
            val selectedIds = selectAdapter.checkedIds
            val selectedPositions = selectAdapter.pendingIds
            // checkedIds holds book ids and pendingIds row positions, toggled in the same branch
            // so they stay in step: clicking row 2 with book 17 adds 17 and 2, and a second click
            // removes both.
            if (selectedIds.contains(item.bookId)) {
                selectedIds.remove(item.bookId)
                selectedPositions.remove(position)
            } else {
                selectedIds.add(item.bookId)
                selectedPositions.add(position)
            }
            // The new count is emitted before the row is redrawn with its changed check state.
            selectAdapter.selectionDelegate.subject.onNext(selectedIds.size)
            selectAdapter.notifyItemChanged(position)
        } else {
            val history: ReadLogItem = host.adapter.data[position]

            val bookId = history.bookId
            // Book types 3 and 6 never open the reader; they get the library_warn_comic toast
            // instead.
            if (history.bookType == 3 || history.bookType == 6) {
                AppUtils.showToast(
                    host.requireContext(),
                    host.getString(R.string.library_warn_comic),
                )
            } else {
                ReaderActivity.start(
                    host.requireContext(),
                    bookId,
                    feed_type = "history",
                )
                mapOf("book_id" to bookId.toString())
            }
        }
    }

    private fun onItemClickChapterDownload(adapter: BaseQuickAdapter<*, *>?, position: Int) {
        // A null adapter, or a row that is not a ChapterDownloadItem, leaves the click ignored.
        val item = adapter?.data?.get(position)
        if (item is ChapterDownloadItem) {
            host as ChapterDownloadFragment
            val downloadAdapter: DownloadAdapter = host.adapter
            val previous = downloadAdapter.selectedPosition
            // Only a change of row redraws anything: with row 1 selected, clicking row 4 redraws
            // rows 1 and 4, while clicking row 1 again redraws nothing but still refreshes the
            // chapter UI.
            if (position != previous) {
                downloadAdapter.selectedPosition = position
                downloadAdapter.notifyItemChanged(previous)
                downloadAdapter.notifyItemChanged(downloadAdapter.selectedPosition)
            }
            host.updateChapterUi(item)
        }
    }

    private fun onItemClickChapterDownloadManage(position: Int) {
        host as ChapterDownloadManageFragment
        // Same toggle as history, with selectedIds for book ids, selectedCache for positions and
        // the count emitted on selectionSubject.
        if (host.binding.selectGroup.visibility == View.VISIBLE) {
            val selectAdapter: DownloadSelectAdapter = host.mAdapter
            val item = selectAdapter.getItem(position)
            val selectedIds = selectAdapter.selectedIds
            val selectedPositions = selectAdapter.selectedCache
            if (selectedIds.contains(item.bookId)) {
                selectedIds.remove(item.bookId)
                selectedPositions.remove(position)
            } else {
                selectedIds.add(item.bookId)
                selectedPositions.add(position)
            }
            selectAdapter.selectionSubject.subject.onNext(selectedIds.size)
            selectAdapter.notifyItemChanged(position)
        } else {
            val item = host.mAdapter.data[position] as DownloadBookInfo
            // Only a download with status 0 opens the reader; any other status makes the click do
            // nothing.
            if (item.status == 0) {
                ReaderActivity.start(
                    host.requireContext(),
                    host.mAdapter.data[position].bookId,
                )
            }
        }
    }

    private fun onItemClickSubmitFeedback(adapter: BaseQuickAdapter<*, *>, position: Int) {
        host as SubmitFeedBackFragment
        val item = adapter.data[position] as MultiItemEntity
        if (item is AddImageItem) {
            if (!host.removeGrantedPermissions()) {
                host.array = host.permissions.toTypedArray()
                host.requestPermissions(host.array, 1)
            } else {
                val intent = Intent(Intent.ACTION_PICK)
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                host.startActivityForResult(intent, 1)
            }
        } else if (item is ImageItem) {
            // The preview gets the URI strings of ImageItem rows only, in adapter order, with the
            // clicked adapter position as its start index.
            val urls = host.getAdapter().data.filterIsInstance<ImageItem>().map { it.uri.toString() }
            PreviewActivity.start(host.requireContext(), urls.toTypedArray(), position)
        }
    }

    private fun onItemClickSubscribeRecord(position: Int) {
        host as SubscribeRecordFragment
        // The cast allows null, and a null row ignores the click.
        val item = host.mAdapter.data[position] as SubscribeRecord?
        if (item != null) {
            // Types 3 and 6 get the library_warn_comic toast; other books open their detail page
            // with the source label unlocked.
            if (item.bookType == 3 || item.bookType == 6) {
                AppUtils.showToast(
                    host.requireContext(),
                    host.getString(R.string.library_warn_comic),
                )
            } else {
                BookDetailActivity.start(host.requireContext(), item.bookId.toString(), "unlocked")
            }
        }
    }
}
