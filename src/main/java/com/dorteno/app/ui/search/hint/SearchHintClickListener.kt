/*
 * Turns taps on the search hint screen into actions: a tapped trending or history keyword is
 * posted on the default EventBus, and a tapped recommended book opens its detail. Both paths index
 * into lists the fragment holds at tap time, so positions must match those lists. The book path
 * registers the reordered covers in WeakRefRegistry before starting the detail, then records the
 * click.
 */
package com.dorteno.app.ui.search.hint

import org.greenrobot.eventbus.EventBus
import android.view.View
import app.model.SearchBook
import app.model.BookDetailViewPagerInfo
import app.model.RecommendBook
import app.nav.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dorteno.app.ui.bookdetail.WeakRefRegistry
import com.dorteno.app.ui.search.SearchActivity
import group.deny.app.analytics.SensorsAnalytics
import org.json.JSONObject

/**
 * When kind is 0, invoke reads trending keywords, and any other value makes it read history.
 * onItemClick does not use kind.
 */
class SearchHintClickListener(
    private val fragment: SearchHintFragment,
    private val kind: Int
) : (View, View, Int) -> Unit, OnItemClickListener {
    /** A tap on a keyword of the trending or history list (the list, the keyword's view, its index). */
    override fun invoke(parent: View, view: View, position: Int) {
        when (kind) {
            0 -> {
                val keyword = fragment.recommendItems[position]
                EventBus.getDefault()
                    .post(SearchActivity.HistoryEvent.EVENT.setKeyword(keyword))
                val properties = JSONObject()
                properties.put("keyword", keyword)
                properties.put("index", position)
                // Only trending taps are tracked; history taps just post the keyword.
                SensorsAnalytics.saInstance.track(
                    "trending_keyword_click",
                    properties
                )
            }

            else -> {
                val keyword = fragment.historyKeywords[position]
                EventBus.getDefault()
                    .post(SearchActivity.HistoryEvent.EVENT.setKeyword(keyword))
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        // The position indexes the adapter data, whose items must all be SearchBook.
        val item = fragment.mAdapter.data[position] as SearchBook
        val extra = HashMap<String, Any>()
        extra["position"] = fragment.searchKeyword
        extra["book_id"] = item.bookId.toString()
        val covers = fragment.mAdapter.data.map {
            val book = it as SearchBook
            // A book without a cover gets an empty string, and the cast throws if any adapter item
            // is not a SearchBook.
            RecommendBook(book.cover?.vert ?: "", book.bookId)
        }
        // Even-indexed covers first, then the odd-indexed ones.
        val ordered = ArrayList<RecommendBook>()
        var oddIndex = 0
        covers.forEachIndexed { index, _ ->
            if (index < covers.size / 2 + covers.size % 2) {
                ordered.add(covers[index * 2])
            } else {
                ordered.add(covers[oddIndex * 2 + 1])
                oddIndex++
            }
        }
        val filter = BookDetailViewPagerInfo(item.bookId.toString(), ordered)
        WeakRefRegistry.register(fragment.searchKeyword, filter)
        // toInt throws NumberFormatException unless searchKeyword is integer text, and by then the
        // registry entry above is already stored.
        AppUtils.startBookDetail(
            fragment.searchKeyword.toInt(),
            mode = 16,
            context = fragment.requireContext(),
            object_id = item.bookId.toString(),
            from = "search_explore"
        )
        // The same adapter position is reported as both position and sub-position.
        // The recommendation list's id (searchKeyword) is the click's recommend id.
        SensorsAnalytics.trackItemClickBasic(
            position,
            position,
            fragment.searchKeyword,
            "search_explore",
            item.bookId.toString()
        )
    }
}
