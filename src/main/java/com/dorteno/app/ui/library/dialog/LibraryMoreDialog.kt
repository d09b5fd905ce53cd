/*
 * Bottom menu for the library screen that shows the current filter and sort labels read from its
 * arguments and forwards row taps to callback properties set by the host. The view is inflated
 * once through the lazy binding and returned from onCreateView. onStart then makes the window
 * transparent, full width and anchored to the bottom. The callbacks default to empty lambdas, so a
 * tap on a row whose callback was never set does nothing.
 */
package com.dorteno.app.ui.library.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.DialogFragment
import app.binding.LibraryBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dmw.comicworld.app.R

@SensorsDataIgnoreTrackAppViewScreen
class LibraryMoreDialog : DialogFragment() {

    private val binding by lazy {
        // Inflated with no parent; its size comes from setLayout in onStart rather than from a
        // container.
        LibraryBinding.bind(layoutInflater.inflate(R.layout.lib_more_layout, null, false))
    }

    /**
     * A missing bundle or key gives 0, which shows the all label; only 1 selects updated today.
     */
    private val filter by lazy { arguments?.getInt("filter", 0) ?: 0 }

    private val sort by lazy {
        // A missing value gives 10, which falls to the default label below.
        arguments?.getInt("sort", 10) ?: 10
    }

    /**
     * 下载列表点击事件回调
     */
    var openDownLoadAction = {}

    /**
     * 已解锁商品点击事件回调
     */
    var openUnlockedAction = {}

    /**
     * 过滤类型点击事件回调
     */
    var filterAction = {}

    /**
     * 排序类型点击事件回调
     */
    var sortAction = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.rootView

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setBackgroundColor(Color.TRANSPARENT)
            // Full width with wrapped height; combined with bottom gravity, this pins the menu to
            // the screen's lower edge.
            setLayout(MATCH_PARENT, WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.libFiltersType.text =
            if (filter == 1) getString(R.string.library_filter_updated_today) else getString(R.string.library_filter_all)
        // For example, sort 12 shows time updated, while 10 or any unknown code shows the default
        // label.
        binding.libSortType.text = when (sort) {
            11 -> getString(R.string.library_sort_recent_reading)
            12 -> getString(R.string.library_sort_time_updated)
            else -> getString(R.string.library_sort_default)
        }

        // 设置点击事件
        binding.libDownloadList.setOnClickListener { openDownLoadAction.invoke() }
        binding.libMyUnlocked.setOnClickListener { openUnlockedAction.invoke() }
        binding.libFilters.setOnClickListener { filterAction.invoke() }
        binding.libSort.setOnClickListener { sortAction.invoke() }
        // This second download row runs the same callback as libDownloadList.
        binding.libDownloadListDown.setOnClickListener { openDownLoadAction.invoke() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomDialog).apply {
            // Tapping outside the dialog cancels it.
            setCanceledOnTouchOutside(true)
        }
    }
}
