/*
 * Handles clicks for the filter panel and for book list items, and mode picks both the behaviour
 * and the type that layout is cast to. Mode 0 closes the panel and submits its choices, mode 1
 * forwards to the panel's button handler, and any other mode reports the item's book.
 */
package com.dorteno.app.ui.home.tag

import android.view.View
import android.widget.FrameLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/** FilterLayout 与 TagListItem 的点击回调，由 [mode] 区分 */
class TagClickListener(
    private val layout: FrameLayout,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val filterLayout = layout as FilterLayout
                filterLayout.visibility = View.GONE
                // changed is true when either pending result differs from its current selection,
                // for example when the status moved to another option and the sort stayed the
                // same.
                val changed = null != null
                        || filterLayout.statusSelection != filterLayout.statusResult
                        || filterLayout.sortSelection != filterLayout.sortResult
                filterLayout.statusSelection = filterLayout.statusResult
                filterLayout.sortSelection = filterLayout.sortResult
                // The results are cleared once they are copied, so no pending value stays behind
                // after a submit.
                filterLayout.statusResult = null
                filterLayout.sortResult = null
                filterLayout.submitListener?.invoke(
                    changed, null, filterLayout.statusSelection, filterLayout.sortSelection)
                // Analytics tracking runs after the click has been handled.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> FilterLayout.onButtonClick(layout as FilterLayout, v)
            else -> {
                val item = layout as TagListItem
                item.listener?.invoke(item.book)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
