package com.dorteno.app.ui.search.result

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import android.widget.TextView
import androidx.core.view.forEach
import androidx.core.view.isVisible
import app.binding.FilterBinding
import app.binding.FilterSearchItemBinding
import app.domain.model.SearchFilter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.comicworld.app.R
import elritix.io.component.widget.FlowLayout

/**
 * The filter panel of the search results, laid over the screen: one pick each among the sort
 * orders ([sortFilter], id and label), the book statuses ([statusFilter]) and a third group ([tagFilter]) that
 * shows only when the options fill it. Taps on chips stage a pick (pending*Filter); confirm commits
 * them and tells [listener] whether anything changed, a tap outside the panel drops them.
 */
class SearchFilterLayout(context: Context) : FrameLayout(context) {

    private val binding: FilterBinding

    var sortFilter: Pair<String, String>? = null
    var statusFilter: Pair<Int, String>? = null
    var tagFilter: Pair<Int, String>? = null

    var pendingSortFilter: Pair<String, String>? = null
    var pendingStatusFilter: Pair<Int, String>? = null
    var pendingTagFilter: Pair<Int, String>? = null

    var listener: ((Boolean, Pair<String, String>?, Pair<Int, String>?, Pair<Int, String>?) -> Unit)? = null

    private val filterAll by lazy { context.getString(R.string.search_filter_all) }
    private val filterDefault by lazy { context.getString(R.string.search_filter_default) }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.filter, this, false)
        addView(view)
        binding = FilterBinding.bind(view)
        binding.submit.setOnClickListener(SearchFilterClickListener(this, 0))
        // A tap outside the panel cancels; taps on the panel itself stop there.
        binding.root.setOnClickListener(SearchFilterClickListener(this, 1))
        binding.filterGroup.setOnClickListener { }
        binding.sortContainer.setItemClickListener { _, item, _ -> onSelectItemClick(this, item) }
        binding.statusContainer.setItemClickListener { _, item, _ -> onFormItemClick(this, item) }
        binding.tagContainer.setItemClickListener { _, item, _ -> onTagItemClick(this, item) }
        binding.tagContainer.isVisible = false
    }

    fun setOnSubmitListener(listener: (Boolean, Pair<String, String>?, Pair<Int, String>?, Pair<Int, String>?) -> Unit) {
        this.listener = listener
    }

    /** New options: the chips are built again, each group starting at its all/default chip. */
    fun setData(filter: SearchFilter) {
        fillGroup(binding.sortContainer, filterDefault, filter.sortItems.map { it.id.toString() to it.name })
        fillGroup(binding.statusContainer, filterAll, filter.statusItems.map { it.id to it.name })
        sortFilter = null
        statusFilter = null
        tagFilter = null
    }

    private fun fillGroup(container: FlowLayout, first: String, items: List<Pair<Any, String>>) {
        container.removeAllViews()
        val inflater = LayoutInflater.from(context)
        (listOf<Pair<Any?, String>>(null to first) + items).forEachIndexed { index, (id, name) ->
            FilterSearchItemBinding.inflate(inflater).rootView.apply {
                text = name
                tag = id
                isSelected = index == 0
                container.addView(this)
            }
        }
    }

    /**
     * Shows the panel over the screen below [anchor], its chips marking the committed picks (sort
     * [sortId], statuses [statusId], third group [thirdId]).
     */
    fun show(anchor: View, sortId: String?, thirdId: Int?, statusId: Int?) {
        if (parent == null) {
            var owner = context
            while (owner !is Activity && owner is ContextWrapper) {
                owner = owner.baseContext
            }
            ActivityCompat.requireViewById<ViewGroup>(owner as Activity, android.R.id.content)
                .addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        val origin = IntArray(2)
        (parent as View).getLocationInWindow(origin)
        setPadding(0, location[1] - origin[1] + anchor.height, 0, 0)
        pendingSortFilter = sortFilter
        pendingStatusFilter = statusFilter
        pendingTagFilter = tagFilter
        mark(binding.sortContainer, sortId)
        mark(binding.statusContainer, statusId)
        mark(binding.tagContainer, thirdId)
        visibility = View.VISIBLE
    }

    private fun mark(container: FlowLayout, id: Any?) {
        container.forEach { it.isSelected = it.tag == id }
    }

    /**
     * Drops the pick of group [slot] (1 sort, 2 status, 3 third group): its all/default chip is
     * selected again, and with [clearSelection] the committed pick goes too.
     */
    fun resetFilter(slot: Int, clearSelection: Boolean) {
        val container = when (slot) {
            1 -> binding.sortContainer.also { if (clearSelection) sortFilter = null }
            2 -> binding.statusContainer.also { if (clearSelection) statusFilter = null }
            3 -> binding.tagContainer.also { if (clearSelection) tagFilter = null }
            else -> null
        }
        container?.let { mark(it, null) }
    }

    /** Selects [item] alone in its group, or its group's first chip when [item] was selected. */
    private fun pick(container: FlowLayout, item: View): Any? {
        return if (item.isSelected) {
            mark(container, null)
            null
        } else {
            container.forEach { it.isSelected = false }
            item.isSelected = true
            item.tag
        }
    }

    companion object {

        /** A tap outside the panel: the staged picks are dropped and the chips show the committed ones. */
        @JvmStatic
        fun handleClick(layout: SearchFilterLayout, view: View) {
            layout.pendingSortFilter = null
            layout.pendingStatusFilter = null
            layout.pendingTagFilter = null
            layout.mark(layout.binding.sortContainer, layout.sortFilter?.first)
            layout.mark(layout.binding.statusContainer, layout.statusFilter?.first)
            layout.mark(layout.binding.tagContainer, layout.tagFilter?.first)
            layout.visibility = View.GONE
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        fun onSelectItemClick(layout: SearchFilterLayout, item: View) {
            val id = layout.pick(layout.binding.sortContainer, item) as String?
            layout.pendingSortFilter = id?.let { it to (item as TextView).text.toString() }
        }

        @JvmStatic
        fun onFormItemClick(layout: SearchFilterLayout, item: View) {
            val id = layout.pick(layout.binding.statusContainer, item) as Int?
            layout.pendingStatusFilter = id?.let { it to (item as TextView).text.toString() }
        }

        @JvmStatic
        fun onTagItemClick(layout: SearchFilterLayout, item: View) {
            val id = layout.pick(layout.binding.tagContainer, item) as Int?
            layout.pendingTagFilter = id?.let { it to (item as TextView).text.toString() }
        }
    }
}
