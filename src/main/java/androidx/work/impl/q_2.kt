/*
 * Routes swipe-to-refresh and toolbar menu clicks to one of three screens, with the integer a
 * choosing the branch and b holding the screen object, which is cast to the matching type. A
 * refresh with a equal to 14 reloads the channel recommendation list. Menu clicks with a equal to
 * 7 drive the download manager, and any other value drives the history list. Both menu branches
 * swap between an edit item at menu index 0 and a cancel item at index 1, then set the screen's
 * edit mode to match. Every menu click is reported to the analytics helper before returning.
 */
package androidx.work.impl

import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dorteno.app.ui.download.manage.ChapterDownloadManageFragment
import com.dorteno.app.ui.history.HistoryFragment
import com.dorteno.app.ui.home.channel.ChannelRecommendFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import dmw.comicworld.app.R

import app.binding.DownloadListBinding
import app.binding.HistoryBinding
import app.binding.RecyclerRefreshBinding

/**
 * Shared callback adapter: [a] selects which behaviour runs and [b] is the captured target.
 */
class q_2(@JvmField val b: Any?, @JvmField val a: Int) : SwipeRefreshLayout.OnRefreshListener,
    Toolbar.OnMenuItemClickListener {

    override fun onRefresh() {
        // Only a equal to 14 is handled here, so for any other value a refresh does nothing.
        when (a) {
            14 -> {
                val cr = b as ChannelRecommendFragment
                (cr.binding!! as RecyclerRefreshBinding).refreshLayout.isRefreshing = true
                // Resets the paging listener's more-data flag before the reload starts.
                cr.loadMoreListener.setHasMoreData(true)
                cr.controller.refreshData()
                cr.viewModel.requestChannelRecommend()
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return when (a) {
            7 -> {
                val cr = b as ChapterDownloadManageFragment
                // With an empty list, neither menu item changes and the click is reported as
                // unhandled.
                if (cr.mAdapter.data.size == 0) {
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                    false
                } else if (item!!.itemId == R.id.download_manager_edit) {
                    (cr.binding!! as DownloadListBinding).apply {
                        // Hiding the edit item and showing the cancel item leaves visible only the
                        // action that exits the new mode.
                        this.toolbar.menu.getItem(0).isVisible = false
                        this.toolbar.menu.getItem(1).isVisible = true
                    }
                    cr.setEditMode(true)
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                    // Only entering edit mode returns true; cancelling and any other item return
                    // false.
                    true
                } else {
                    // Items other than edit and cancel fall through with no state change but are
                    // still tracked.
                    if (item.itemId == R.id.download_manager_cancel) {
                        (cr.binding!! as DownloadListBinding).apply {
                            this.toolbar.menu.getItem(1).isVisible = false
                            this.toolbar.menu.getItem(0).isVisible = true
                        }
                        cr.setEditMode(false)
                    }
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                    false
                }
            }
            else -> {
                // Each value of a other than 7 reaches this branch, which follows the download
                // branch step by step using the history menu ids.
                val cr = b as HistoryFragment
                if (cr.adapter.data.size == 0) {
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                    false
                } else if (item!!.itemId == R.id.history_manager_edit) {
                    (cr.binding!! as HistoryBinding).apply {
                        this.toolbar.menu.getItem(0).isVisible = false
                        this.toolbar.menu.getItem(1).isVisible = true
                    }
                    cr.setEditMode(true)
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                    true
                } else {
                    if (item.itemId == R.id.history_manager_cancel) {
                        (cr.binding!! as HistoryBinding).apply {
                            this.toolbar.menu.getItem(1).isVisible = false
                            this.toolbar.menu.getItem(0).isVisible = true
                        }
                        cr.setEditMode(false)
                    }
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                    false
                }
            }
        }
    }
}
