/*
 * Routes clicks on the tag book list screen by mode: state-view taps go to the state helper, mode
 * 1 opens the filter panel and other modes finish the host activity. The panel is attached on
 * demand: it is added to the activity's content frame on first use and only shown again after
 * that.
 */
package com.dorteno.app.ui.home.tag

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * TagBookListFragment 的点击回调，由 [mode] 区分：
 *
 * [mode 0] 状态页点击
 * [mode 1] 显示筛选面板 FilterLayout
 * 其他     关闭当前页面
 */
class TagFragmentClickListener(
    private val fragment: TagBookListFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> `TagBookListFragment$mStateHelper$2`.onStateViewClick(fragment, v)
            1 -> {
                // A null parent means the panel has not been added yet, and adding it to the
                // content FrameLayout stacks it above the existing content.
                val parent = fragment.filterLayout.parent
                if (parent == null) {
                    val decorView = fragment.requireActivity().window.decorView as ViewGroup
                    decorView.findViewById<FrameLayout>(android.R.id.content)
                        .addView(fragment.filterLayout)
                } else {
                    val filterLayout = fragment.filterLayout
                    filterLayout.visibility = View.VISIBLE
                    // Each reopening starts the pending values from the committed selections; the
                    // first open only adds the view and does not copy them.
                    filterLayout.pendingFilter = filterLayout.selectedFilter
                    filterLayout.pendingSort = filterLayout.selectedSort
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // requireActivity throws if the fragment is no longer attached to an activity.
                fragment.requireActivity().finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

}
