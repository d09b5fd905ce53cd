package com.dorteno.app.ui.home.tag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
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
import app.domain.model.FilterSortItem
import app.domain.model.SearchFilter

class FilterLayout(context: Context) : FrameLayout(context, null, DEFAULT_INT) {

    private val mFilterAll by lazy {
        context.getString(R.string.search_filter_all)
    }

    private val mFilterDefault by lazy {
        context.getString(R.string.search_filter_default)
    }

    private val mLayoutInflater by lazy { LayoutInflater.from(context) }

    private val binding: FilterBinding2?
    private val mBinding: FilterBinding2
        get() = binding!!

    private var submitListener: ItemClickListener? = null

    /**
     * Staged choices from chip taps. They become statusSelection/sortSelection only on submit, and
     * a background tap throws them away. Null means the leading all/default chip is picked.
     */
    private var statusResult: Pair<Int, String>? = null
    private var sortResult: Pair<Int, String>? = null

    private var statusSelection: Pair<Int, String>? = null
    private var sortSelection: Pair<Int, String>? = null

    companion object {
        const val DEFAULT_INT = 0

        // Filter group types passed to resetChildSelection
        private const val FILTER_TYPE_STATUS = 2
        private const val FILTER_TYPE_SORT = 3
    }

    init {
        val filterView = mLayoutInflater.inflate(R.layout.filter_layout, this, false)
        addView(filterView)

        binding = FilterBinding2.bind(filterView)

        mBinding.filterStatus.setItemClickListener { view ->
            onStatusClick(view)
        }

        mBinding.filterSort.setItemClickListener { view ->
            onSortClick(view)
        }

        // Submit commits the staged choices, reports them and hides the panel. With only the
        // default chip picked, the status id goes out as "" and the sort id as null.
        mBinding.submitButton.setOnClickListener {
            statusSelection = statusResult
            sortSelection = sortResult
            submitListener?.invoke(
                statusResult?.first?.toString() ?: "",
                statusResult?.second,
                sortResult?.first?.toString(),
                sortResult?.second
            )
            visibility = GONE
        }

        // A tap outside the panel cancels. Chips go back to the last submitted choice, matched by
        // label, or to the first chip if nothing was submitted.
        mBinding.root.setOnClickListener {
            onResetClick(it)
        }

        // Consumes clicks on the panel so they don't reach the background
        mBinding.filterGroup.setOnClickListener { }
    }

    private fun onSortClick(item: View) {
        // Tapping the chip that is already selected toggles it off and falls back to the
        // all/default chip. The committed selection is left as it is.
        sortResult = if (item.isSelected) {
            resetChildSelection(FILTER_TYPE_SORT, clearSelection = false)
            null
        } else {
            mBinding.filterSort.forEach {
                (it as TextView).isSelected = false
            }
            item.isSelected = true

            // setData stores item ids as tags, so the cast holds for chips it built. The prepended
            // chip's DEFAULT_INT id gives a null result.
            val itemId = item.tag as Int
            if (itemId != DEFAULT_INT) {
                itemId to (item as TextView).text.toString()
            } else {
                null
            }
        }
    }

    private fun onStatusClick(item: View) {
        // Same toggle rules as onSortClick.
        statusResult = if (item.isSelected) {
            resetChildSelection(FILTER_TYPE_STATUS, clearSelection = false)
            null
        } else {
            mBinding.filterStatus.forEach {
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

    private fun onResetClick(it: View) {
        statusResult = null
        sortResult = null
        mBinding.filterStatus.forEachIndexed { index, view ->
            val textView = view as TextView
            view.isSelected = statusSelection?.let {
                textView.text == it.second
            } ?: (index == 0)
        }
        mBinding.filterSort.forEachIndexed { index, view ->
            val textView = view as TextView
            view.isSelected = sortSelection?.let {
                textView.text == it.second
            } ?: (index == 0)
        }
        visibility = GONE
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * Selects only the chips labelled all or default in the chosen group; any other filter type
     * changes nothing. With clearSelection the committed choice for that group is dropped too, so
     * a later cancel falls back to the first chip.
     */
    fun resetChildSelection(filterType: Int, clearSelection: Boolean) {
        val directorView = when (filterType) {
            FILTER_TYPE_STATUS -> {
                if (clearSelection) {
                    statusSelection = null
                }
                mBinding.filterStatus
            }

            FILTER_TYPE_SORT -> {
                if (clearSelection) {
                    sortSelection = null
                }
                mBinding.filterSort
            }

            else -> null
        }
        directorView?.forEach {
            val textView = it as TextView
            it.isSelected = textView.text == mFilterAll || textView.text == mFilterDefault
        }
    }

    fun setData(filterData: SearchFilter) {
        // New data makes earlier choices meaningless, so a cancel right after this selects index
        // 0.
        statusSelection = null
        sortSelection = null

        mBinding.filterStatus.removeAllViews()
        // Index 0 is always the prepended all chip, selected at start, which is what reset falls
        // back to.
        val statusItems = filterData.statusItems.toMutableList().apply {
            add(0, FilterItem(DEFAULT_INT, mFilterAll))
        }
        statusItems.forEachIndexed { index, item ->
            val flowItemBinding = FilterSearchItemBinding.inflate(
                mLayoutInflater
            )
            flowItemBinding.rootView.apply {
                text = item.name
                tag = item.id
                if (index == 0) {
                    isSelected = true
                }
                mBinding.filterStatus.addView(this)
            }
        }

        mBinding.filterSort.removeAllViews()
        val sortItems = filterData.sortItems.toMutableList().apply {
            add(0, FilterSortItem(DEFAULT_INT, mFilterDefault, mFilterDefault))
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
                mBinding.filterSort.addView(this)
            }
        }
    }

    fun setOnSubmitListener(listener: ItemClickListener) {
        submitListener = listener
    }

}
