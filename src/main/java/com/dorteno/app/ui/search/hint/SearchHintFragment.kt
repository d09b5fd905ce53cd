/*
 * Search explore screen that shows recent keywords, trending keywords and a recommended book list,
 * each rebuilt when the matching SearchHintViewModel subject emits. onViewCreated creates the
 * adapter, wires SearchHintClickListener with code 2 for books, 0 for hot keywords and 1 for
 * history, and then subscribes. onResume subscribes again only if the earlier subscriptions were
 * disposed. Each subscription observes on the main thread because its handler edits views, and the
 * recommend handler also starts Sensors exposure timers for each book shown.
 */
package com.dorteno.app.ui.search.hint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.binding.FilterSearchItemBinding
import app.binding.HistoryItemBinding
import app.binding.SearchBinding2
import dmw.comicworld.app.R
import com.dorteno.app.BaseFragment
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ui.activitycenter.ActivityCenterItemDecoration
import com.dorteno.app.ui.home.SensorsAnalyticsViewModel
import com.dorteno.app.ui.home.ItemSensorData
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject

class SearchHintFragment : BaseFragment<SearchBinding2>(), ScreenAutoTracker {
    /**
     * These values are the screen name and $title property sent to Sensors for page tracking; the
     * backslash stops Kotlin from reading $title as a template.
     */
    override fun getScreenUrl(): String = "search_explore"

    override fun getTrackProperties(): JSONObject =
        JSONObject().put("\$title", "search_explore")

    val mViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(24))[SearchHintViewModel::class.java]
    }

    /**
     * Assigned in onViewCreated, so reading it before the view exists throws.
     */
    lateinit var mAdapter: SearchRecommendAdapter
    /** The trending keywords, in the order the hot keyword row shows them. */
    val recommendItems = arrayListOf<String>()
    /**
     * Holds the id of the latest recommend section as text and is sent as recommendId with each
     * book's exposure data.
     */
    var searchKeyword = ""

    private val saViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(10))[SensorsAnalyticsViewModel::class.java]
    }

    /**
     * Cleared and refilled on each history emission, so it mirrors the latest list from the view
     * model.
     */
    val historyKeywords = arrayListOf<String>()

    private var subscriptions: CompositeDisposable? = null

    /**
     * This is called from both onViewCreated and onResume. It subscribes once per view: while
     * the subscriptions are live (until onDestroyView clears disposables) a call does nothing.
     */
    private fun ensureSubscribe() {
        // A null or disposed holder means this view has no live subscriptions; adding the new
        // holder to disposables lets clearing those end all three streams.
        if (subscriptions?.isDisposed == false) return
        val fresh = CompositeDisposable()
        subscriptions = fresh
        disposables.add(fresh)
        fresh.addAll(
            mViewModel.historySubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { list ->
                    historyKeywords.clear(); historyKeywords.addAll(list)
                    // Old rows are removed first so each emission replaces the list instead of
                    // adding to it; an empty list hides the title, the container and the clear-all
                    // button.
                    binding.historyContainer.removeAllViews()
                    if(list.isEmpty()) {
                        binding.historyContainer.visibility = View.GONE
                        binding.historyTitle.visibility = View.GONE
                        binding.clearAllHistory.visibility = View.GONE
                    } else {
                        binding.historyTitle.visibility = View.VISIBLE
                        binding.historyContainer.visibility = View.VISIBLE
                        binding.clearAllHistory.visibility = View.VISIBLE
                        list.forEach { s ->
                            val text = if(s.length > 14) s.substring(0, 14) + "..." else s
                            val history = HistoryItemBinding.bind(
                                layoutInflater.inflate(R.layout.search_history_item, binding.historyContainer, false)
                            )
                            history.word.text = text
                            history.clear.setOnClickListener {
                                mViewModel.removeHistory(s)
                            }
                            binding.historyContainer.addView(history.root)
                        }
                    }
                },
            mViewModel.hotSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { list ->
                    recommendItems.clear(); recommendItems.addAll(list)
                    binding.hotContainer.removeAllViews()
                    list.forEach { keyword ->
                        FilterSearchItemBinding.inflate(layoutInflater).rootView.apply {
                            text = keyword
                            binding.hotContainer.addView(this)
                        }
                    }
                },
            mViewModel.recommendSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { section ->
                    val searches = section.books
                    binding.recommendTitle.run {
                        // The title shows only when the section has books, but its text is set
                        // either way.
                        visibility = if(searches.isNotEmpty()) View.VISIBLE else View.GONE
                        text = section.title
                    }

                    searchKeyword = section.id.toString()

                    mAdapter.setNewData(searches.toMutableList())

                    // Each book's index fills both position fields, so the third book reports
                    // indexInGroup and indexInPage of 2, with the section id as recommendId.
                    searches.forEachIndexed { index, book ->
                        saViewModel.startOrCancelBookShowTimer(
                            true,
                            "search_explore",
                            ItemSensorData(
                                bookId = book.bookId.toString(),
                                indexInGroup = index,
                                indexInPage = index,
                                recommendId = searchKeyword,
                                traceId = book.traceId
                            )
                        )
                        saViewModel.startOrCancelRecommendShowTimer(
                            searchKeyword, "search_explore", 0, true
                        )
                    }
                }
        )
    }

    override fun onResume() {
        super.onResume()
        ensureSubscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mAdapter = SearchRecommendAdapter()

        mAdapter.setOnItemClickListener(SearchHintClickListener(this, 2))
        binding.hintRecommendList.adapter = mAdapter
        binding.hintRecommendList.addItemDecoration(
            ActivityCenterItemDecoration(
                19
            )
        )
        binding.hotContainer.setItemClickListener(
            SearchHintClickListener(
                this,
                0
            )
        )
        binding.historyContainer.setItemClickListener(
            SearchHintClickListener(
                this,
                1
            )
        )
        // Clearing all history is left to the view model; this view changes only when
        // historySubject emits.
        binding.clearAllHistory.setOnClickListener {
            mViewModel.removeAllHistory()
        }

        // Subscribing comes last so mAdapter and the container click listeners exist before the
        // first emission is handled.
        ensureSubscribe()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SearchBinding2.bind(inflater.inflate(R.layout.search2, container, false))
}
