/*
 * Shows a full-screen filter panel with two rows of tappable chips, one for status and one for
 * sort, each starting with an "all" or "default" chip whose id is 0. setData must fill the rows
 * before the panel is used, and show() attaches the panel to the activity's content the first
 * time. Chip taps only stage a choice in statusResult and sortResult. Submit copies the staged
 * choices into statusSelection and sortSelection, reports them and hides the panel. A tap on the
 * backdrop instead puts the staged choices and the chip highlights back to the last submitted
 * state.
 */
package com.dorteno.app.ui.home.tag

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.forEach
import androidx.core.view.forEachIndexed
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.comicworld.app.R
import app.binding.FilterBinding2
import app.binding.FilterSearchItemBinding
import listener.ItemClickListener
import app.domain.model.FilterItem
import app.domain.model.SearchFilter

class FilterLayout(context: Context) : FrameLayout(context, null, DEFAULT_INT) {

    private val mFilterAll by lazy {
        context.getString(R.string.search_filter_all)
    }

    private val mFilterDefault by lazy {
        context.getString(R.string.search_filter_default)
    }

    private val mLayoutInflater by lazy { LayoutInflater.from(context) }

    /**
     * Assigned once in init, right after inflation; mBinding asserts it is non-null, so it may
     * only be read after that assignment.
     */
    private val binding: FilterBinding2?
    private val mBinding: FilterBinding2
        get() = binding!!

    var submitListener: ItemClickListener? = null

    /**
     * Staged choices: the id and label of the highlighted chip, or null when the id-0 chip is
     * chosen or a chip is tapped off.
     */
    var statusResult: Pair<Int, String>? = null
    var sortResult: Pair<Int, String>? = null

    /**
     * Choices from the last submit; the backdrop reset restores the staged values and chip
     * highlights from these.
     */
    var statusSelection: Pair<Int, String>? = null
    var sortSelection: Pair<Int, String>? = null

    companion object {
        const val DEFAULT_INT = 0

        // Filter group types passed to resetChildSelection
        private const val FILTER_TYPE_STATUS = 2
        private const val FILTER_TYPE_SORT = 3

        /** A chip tap: one of the status chips, else one of the sort chips. */
        @JvmStatic
        fun onButtonClick(layout: FilterLayout, view: View) {
            // Sorting by parent identity means any view outside statusFlow, not only a sort chip,
            // goes to onSortClick.
            if (view.parent === layout.mBinding.statusFlow) layout.onStatusClick(view) else layout.onSortClick(view)
        }
    }

    init {
        val filterView = mLayoutInflater.inflate(R.layout.filter_layout, this, false)
        addView(filterView)

        binding = FilterBinding2.bind(filterView)

        mBinding.statusFlow.setItemClickListener { _, view, _ ->
            onStatusClick(view)
        }

        mBinding.sortFlow.setItemClickListener { _, view, _ ->
            onSortClick(view)
        }

        // Submit commits the staged choices, reports them and hides the panel: whether they differ
        // from the last submitted ones, then the status and sort choices (id and label, null for
        // the all/default chip).
        mBinding.submitButton.setOnClickListener {
            // Pairs compare by value, so staged (5, "Ongoing") against a committed null gives
            // changed = true, while re-submitting the same pair gives false.
            val changed = statusResult != statusSelection || sortResult != sortSelection
            statusSelection = statusResult
            sortSelection = sortResult
            submitListener?.invoke(changed, null, statusResult, sortResult)
            visibility = GONE
        }

        mBinding.root.setOnClickListener {
            onResetClick(it)
        }

        // Consumes clicks on the panel so they don't reach the background
        mBinding.filterGroup.setOnClickListener { }
    }

    private fun onSortClick(item: View) {
        // Tapping the chip that is already highlighted turns it off: the row falls back to its
        // all/default chip and the staged value becomes null, while the committed choice stays.
        sortResult = if (item.isSelected) {
            resetChildSelection(FILTER_TYPE_SORT, clearSelection = false)
            null
        } else {
            mBinding.sortFlow.forEach {
                (it as TextView).isSelected = false
            }
            item.isSelected = true

            // The tag holds the Int id that setData stored, so chips must come from setData for
            // this cast to hold.
            val itemId = item.tag as Int
            // Id 0 marks the leading all/default chip, which stages null rather than a pair.
            if (itemId != DEFAULT_INT) {
                itemId to (item as TextView).text.toString()
            } else {
                null
            }
        }
    }

    private fun onStatusClick(item: View) {
        // Same toggle as onSortClick, applied to the status row and statusResult.
        statusResult = if (item.isSelected) {
            resetChildSelection(FILTER_TYPE_STATUS, clearSelection = false)
            null
        } else {
            mBinding.statusFlow.forEach {
                (it as TextView).isSelected = false
            }
            item.isSelected = true

            val itemId = item.tag as Int
            if (itemId != DEFAULT_INT) {
                itemId to (item as TextView).text.toString()
            } else {
                null
            }
        }
    }

    /**
     * Highlights are restored by label: with a committed (7, "Finished") only chips whose text is
     * "Finished" light up, and with no committed choice the first chip (all/default) does.
     */
    private fun onResetClick(it: View) {
        statusResult = statusSelection
        sortResult = sortSelection
        mBinding.statusFlow.forEachIndexed { index, view ->
            val textView = view as TextView
            view.isSelected = statusSelection?.let {
                textView.text == it.second
            } ?: (index == 0)
        }
        mBinding.sortFlow.forEachIndexed { index, view ->
            val textView = view as TextView
            view.isSelected = sortSelection?.let {
                textView.text == it.second
            } ?: (index == 0)
        }
        visibility = GONE
        // Reports this backdrop tap to the analytics helper after the panel is hidden.
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * Only FILTER_TYPE_STATUS and FILTER_TYPE_SORT pick a row; any other value changes nothing.
     * clearSelection drops the committed choice but leaves the staged one. Chips are matched by
     * label, so any chip whose text equals the all or default string is highlighted.
     */
    fun resetChildSelection(filterType: Int, clearSelection: Boolean) {
        val directorView = when (filterType) {
            FILTER_TYPE_STATUS -> {
                if (clearSelection) {
                    statusSelection = null
                }
                mBinding.statusFlow
            }

            FILTER_TYPE_SORT -> {
                if (clearSelection) {
                    sortSelection = null
                }
                mBinding.sortFlow
            }

            else -> null
        }
        directorView?.forEach {
            val textView = it as TextView
            it.isSelected = textView.text == mFilterAll || textView.text == mFilterDefault
        }
    }

    fun setData(filterData: SearchFilter) {
        // Committed choices are cleared, but statusResult and sortResult keep whatever was staged
        // before.
        statusSelection = null
        sortSelection = null

        mBinding.statusFlow.removeAllViews()
        // toMutableList builds a new list, so adding the id-0 chip leaves filterData's own list
        // untouched.
        val statusItems = filterData.statusItems.toMutableList().apply {
            add(0, FilterItem(DEFAULT_INT, mFilterAll))
        }
        statusItems.forEachIndexed { index, item ->
            val flowItemBinding = FilterSearchItemBinding.inflate(
                mLayoutInflater
            )
            flowItemBinding.rootView.apply {
                text = item.name
                // The click handlers read this id back to build the staged pair.
                tag = item.id
                if (index == 0) {
                    isSelected = true
                }
                mBinding.statusFlow.addView(this)
            }
        }

        mBinding.sortFlow.removeAllViews()
        val sortItems = filterData.sortItems.toMutableList().apply {
            add(0, FilterItem(DEFAULT_INT, mFilterDefault))
        }
        sortItems.forEachIndexed { index, item ->
            val flowItemBinding = FilterSearchItemBinding.inflate(
                mLayoutInflater
            )
            flowItemBinding.rootView.apply {
                text = item.name
                tag = item.id
                if (index == 0) {
                    isSelected = true
                }
                mBinding.sortFlow.addView(this)
            }
        }
    }

    /** Shows the panel over the content of the screen it was made for, adding it there the first time. */
    fun show() {
        if (parent == null) {
            var owner = context
            // Walks down the ContextWrapper chain until it reaches the Activity; the cast below
            // needs one to be found.
            while (owner !is Activity && owner is ContextWrapper) {
                owner = owner.baseContext
            }
            (owner as Activity).requireViewById<ViewGroup>(android.R.id.content)
                .addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        visibility = VISIBLE
    }

    fun setOnSubmitListener(listener: ItemClickListener) {
        submitListener = listener
    }

}
