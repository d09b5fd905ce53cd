/*
 * Handles pull-to-refresh and toolbar menu taps on the web screen. A refresh resets the progress
 * bar and reloads the fragment's web view, and the more action opens the fragment's menu dialog.
 */
package com.dorteno.app.ui.web

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.comicworld.app.R

class WebMenuListener(
  private val fragment: ExternalWebFragment,
) : Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {

  override fun onRefresh() {
    fragment.binding.progress.progress = 0
    fragment.binding.progress.visibility = View.VISIBLE
    fragment.binding.webView.reload()
    // Clears the swipe spinner right after the reload starts, and leaves the reset progress bar
    // visible.
    fragment.binding.refreshLayout.isRefreshing = false
  }

  override fun onMenuItemClick(item: MenuItem): Boolean {
    when {
      item.itemId == R.id.web_action_refresh -> {
        fragment.binding.progress.progress = 0
        fragment.binding.progress.visibility = View.VISIBLE
        fragment.binding.webView.reload()
      }
      item.itemId == R.id.web_action_more -> fragment.createMenuDialog()
        .show(fragment.childFragmentManager, null)
    }
    // Every item is tracked and reported as handled, including ids that match neither branch.
    SensorsDataAutoTrackHelper.trackMenuItem(item)
    return true
  }
}
