/*
 * Shows the results of a keyword search as a scrolling list, with filter chips and a grid of
 * recommended books when nothing matches. The keyword comes first from the fragment arguments and
 * later from SearchEvent posts received over EventBus while resumed, and each one triggers
 * SearchViewModel.search. The view then subscribes on the main thread to four view model subjects:
 * first-page results, appended pages, filter options and recommendations. These handlers and the
 * filter chips read and update shared state: the scroll listener's more-data and loading flags,
 * the controller's book list and the view model's three filter fields.
 */
package com.dorteno.app.ui.search.result

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.dorteno.app.BaseFragment
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ui.activitycenter.ActivityCenterItemDecoration
import com.dorteno.app.ui.bookdetail.BookDetailActivity
import com.dorteno.app.ui.download.manage.DownloadManageItemClickListener
import com.dorteno.app.ui.home.SensorsAnalyticsViewModel
import com.dorteno.app.ui.home.ItemSensorData
import com.dorteno.app.ui.home.tag.TagBookListActivity
import com.dorteno.app.ui.search.SearchActivity
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.ItemFilterSearchDisplayBinding
import app.binding.SearchResultBinding
import dmw.comicworld.app.R
import errors.ErrorMessages
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.AppUtils
import app.model.Book
import app.model.SearchBook
import org.json.JSONObject
import app.result.ComponentError
import app.result.EmptyState
import app.result.LoadingState2 as EndState
import app.result.LoadingState
import app.result.SuccessState
import app.state.StatusLayoutController

class SearchResultFragment : BaseFragment<SearchResultBinding>(), ScreenAutoTracker {

    /**
     * Current search term, empty until the arguments or an event set it. It is compared with
     * incoming events to decide whether the active filters must be cleared.
     */
    private var keyword: String = ""

    /**
     * Created in onViewCreated, so it must not be used before the view exists. Its hasBooks()
     * result decides whether a state takes over the whole screen or only changes the list footer.
     */
    lateinit var controller: SearchResultController

    /**
     * Scoped to this fragment and created on first access, so onViewCreated, the event handler and
     * the filter callbacks all share one instance.
     */
    val mViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(25)).get(SearchViewModel::class.java)
    }

    /**
     * Used only to start impression timers for the recommended books.
     */
    private val saViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(10)).get(SensorsAnalyticsViewModel::class.java)
    }

    private lateinit var stateHelper: StatusLayoutController

    /**
     * Told whether more pages exist and when a load-more request has finished. Every first-page
     * emission resets it to "has more".
     */
    private lateinit var loadMoreListener: SearchResultScrollListener

    /**
     * Id of the latest recommendation set, kept as a string and attached to each impression as
     * recommendId.
     */
    var searchId: String = ""

    /**
     * Copy of the last recommended books, replaced on each keywordSubject emission and read when
     * EndState arrives to start one show timer per book.
     */
    private val recommendBooks by lazy { ArrayList<Book>() }

    private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    /**
     * Also passed to BookDetailActivity as the source screen when a result is opened.
     */
    override fun getScreenUrl(): String = "search"

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("\$title", "search")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key falls back to "", and null arguments leave keyword unchanged.
        arguments?.let {
            keyword = it.getString(ARGS_KEYWORD, "")
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with registration in onResume, so SearchEvents posted while the fragment is
        // paused are not delivered here.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        controller = SearchResultController()
        // Opens the book detail, then logs search_book_click with the current keyword; a null
        // position is logged as index 0.
        controller.setOnBookItemClickedListener { bookId, _, _, position ->
            BookDetailActivity.start(
                requireContext(),
                bookId,
                screenUrl
            )
            val properties = JSONObject()
            properties.put("book_id", bookId)
            properties.put("keyword", keyword)
            properties.put("index", position ?: 0)
            SensorsAnalytics.saInstance.track("search_book_click", properties)
        }
        controller.setMFlItemClick {
            TagBookListActivity.start(requireContext(), it)
        }

        // Items count as partially shown once three quarters of their area is visible.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        with(binding.searchResultList) {
            epoxyVisibilityTracker.attach(this)
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            // The layout manager was set just above, so the elvis fallback is not reached here.
            loadMoreListener = SearchResultScrollListener(
                this@SearchResultFragment,
                (binding.searchResultList.layoutManager) ?: LinearLayoutManager(requireContext())
            )
            addOnScrollListener(loadMoreListener)
        }

        // Bound to the view lifecycle. The error retry reruns the search with whatever keyword is
        // current at that moment, including one received from an event.
        stateHelper = StatusLayoutController(binding.searchResultStatus).apply {
            bindLifecycle(viewLifecycleOwner)
            showEmptyWithImage(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing)
            )
            showErrorWithRetryDelegate(getString(R.string.something_went_wrong)) { // retry
                keyword.let { mViewModel.search(it) }
            }
        }

        // Opens the panel with the first element of each stored filter pair, or null when that
        // filter is unset; the second element is the label shown on the chip.
        binding.searchFilter.setOnClickListener {
            mFilterLayout.show(
                binding.searchFilter,
                mViewModel.lastFilter?.first,
                mViewModel.sizeFilter?.first,
                mViewModel.wordFilter?.first
            )
        }
        with(mViewModel) {
            search(this@SearchResultFragment.keyword)
            val subscribe = stateSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Each first-page emission resets paging to "has more". The EmptyState and
                    // EndState branches then set it back to false.
                    loadMoreListener.setHasMoreData(true)
                    val data = it.data
                    when (val state = it.state) {
                        SuccessState -> {
                            (data?.data as List<SearchBook>?)?.let {
                                if (it.isEmpty()) {
                                    binding.searchFilterView.isVisible =
                                        binding.filterGroup.childCount > 0
                                    stateHelper.showEmptyRecommend()
                                } else {
                                    binding.searchFilterView.isVisible = true
                                    stateHelper.showContent()
                                    controller.setBooks(it)
                                    binding.searchResultList.scrollToPosition(0)
                                }
                            }
                        }
                        is EmptyState -> {
                            // With books already shown, EmptyState keeps them and only marks the
                            // list as ended instead of showing the empty page.
                            if (!controller.hasBooks()) {
                                stateHelper.showEmptyRecommend()
                            } else {
                                // not hide filter view
                                stateHelper.showContent()
                                loadMoreListener.setHasMoreData(false)
                                controller.showLoadMoreEnded()
                            }
                        }
                        is ComponentError -> {
                            // show error
                            val errRes =
                                ErrorMessages.resolve(requireContext(), state.message, state.code)
                            // With no books the error takes over the screen and offers retry;
                            // otherwise a toast is shown and the existing results stay.
                            if (!controller.hasBooks()) {
                                stateHelper.setErrorDesc(errRes)
                                stateHelper.showError()
                            } else {
                                // show toast
                                AppUtils.showToast(requireContext(), errRes)
                            }
                        }
                        LoadingState -> {
                            // The full-screen spinner appears only while the list is empty.
                            if (!controller.hasBooks()) stateHelper.showLoading()
                        }
                        // Shows the empty page and stops paging. Each recommended book starts a
                        // show timer with its list index passed as both position arguments,
                        // followed by one recommend-level timer under searchId. For example, three
                        // books start timers at 0, 1 and 2, then the set timer. With no
                        // recommendations, no timer starts.
                        EndState -> {
                            binding.searchFilterView.isVisible =
                                binding.filterGroup.childCount > 0
                            stateHelper.showEmptyRecommend()
                            loadMoreListener.setHasMoreData(false)
                            if (recommendBooks.isNotEmpty()) {
                                recommendBooks.forEachIndexed { index, book ->
                                    saViewModel.startOrCancelBookShowTimer(
                                        true,
                                        "search",
                                        ItemSensorData(
                                            book.id.toString(),
                                            index,
                                            index,
                                            recommendId = searchId,
                                            traceId = book.traceId
                                        )
                                    )
                                }
                                saViewModel.startOrCancelRecommendShowTimer(searchId, "search", 0, true)
                            }
                        }
                        else -> {}
                    }
                }
                .subscribe()
            // The subscription is held by the view model's disposables rather than the view
            // lifecycle.
            disposables.add(subscribe)

            val filter = errorSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Only successful, non-null data reaches the filter panel, and this first use
                    // creates the lazy mFilterLayout. Other states are ignored.
                    if (it.state == SuccessState) {
                        if (it.data != null) {
                            mFilterLayout.setData(it.data)
                        }
                    } else {
                        if (it.state is ComponentError) {

                        }
                    }
                }
                .subscribe()
            disposables.add(filter)

            val moreResult = resultSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Each page result clears the loading flag, so the scroll listener may request
                    // the next page.
                    loadMoreListener.setIsLoadMore(false)
                    when (val state = it.state) {
                        // An empty appended page ends paging with the ended footer. A non-empty
                        // page is added after the existing books.
                        SuccessState -> {
                            (it.data?.data as List<SearchBook>?)?.let {
                                if (it.isEmpty()) {
                                    stateHelper.showContent()
                                    loadMoreListener.setHasMoreData(false)
                                    controller.showLoadMoreEnded()
                                } else {
                                    controller.addBooks(it)
                                }
                            }
                        }
                        is EmptyState -> {
                            stateHelper.showContent()
                            loadMoreListener.setHasMoreData(false)
                            controller.showLoadMoreEnded()
                        }
                        is ComponentError -> {
                            // show error
                            // show toast
                            val errRes =
                                ErrorMessages.resolve(requireContext(), state.message, state.code)
                            // A failed page keeps the current list, shows a toast and switches the
                            // footer to its failed state.
                            AppUtils.showToast(requireContext(), errRes)
                            controller.showLoadMoreFailed()
                        }
                        LoadingState -> {}
                        EndState -> {
                            controller.showLoadMoreEnded()
                        }
                        else -> {}
                    }
                }
                .subscribe()
            disposables.add(moreResult)

            val recommend = keywordSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Replaces recommendBooks and searchId first, so a later EndState times the
                    // current set. Then it shows a three-column grid backed by mEmptyAdapter and
                    // loads the books into it.
                    if (it != null) {
                        recommendBooks.clear()
                        recommendBooks.addAll(it.books)
                        searchId = it.id.toString()
                        stateHelper.showEmptyRecommendList(
                            getString(R.string.search_result_empty),
                            it.title,
                            GridLayoutManager(requireContext(), 3),
                            mEmptyAdapter,
                            DownloadManageItemClickListener(1, it, this@SearchResultFragment),
                            ActivityCenterItemDecoration(20)
                        )
                        mEmptyAdapter.setNewData(it.books.toMutableList())
                    }
                }
            disposables.add(recommend)
        }
    }

    @Subscribe
    fun onReceiveKeyword(event: SearchActivity.SearchEvent) {
        // Empty keywords are ignored. A new keyword drops every filter and chip before searching,
        // while repeating the same keyword searches again with its filters kept. For example, "a"
        // then "a" keeps filters, but "a" then "b" clears them.
        if (event.keyword.isEmpty()) return
        if (!keyword.equals(event.keyword)) {
            binding.filterGroup.removeAllViews()
            mViewModel.lastFilter = null
            mViewModel.wordFilter = null
            mViewModel.sizeFilter = null
            updateFilterState()
        }
        keyword = event.keyword
        mViewModel.search(event.keyword)
    }

    private fun updateFilterState() {
        // The filter button is selected and the divider line is shown whenever at least one of the
        // three filters is set.
        if (mViewModel.lastFilter == null &&
            mViewModel.wordFilter == null &&
            mViewModel.sizeFilter == null
        ) {
            binding.searchFilter.isSelected = false
            binding.filterLine.isGone = true
        } else {
            binding.searchFilter.isSelected = true
            binding.filterLine.isVisible = true
        }
    }

    /**
     * Created on first use, either when the filter button is clicked or when filter data arrives.
     */
    private val mFilterLayout by lazy {
        SearchFilterLayout(requireContext()).also { layout ->
            layout.setOnSubmitListener { needRefresh, lastFilter, wordFilter, sizeFilter ->
                if (!needRefresh) return@setOnSubmitListener
                // The filters are stored before search runs, so the new query uses them. A submit
                // with needRefresh false changes nothing.
                mViewModel.lastFilter = lastFilter
                mViewModel.wordFilter = wordFilter
                mViewModel.sizeFilter = sizeFilter
                controller.showLoadMore()
                mViewModel.search(keyword)

                updateFilterState()
                // Chips are rebuilt from scratch in the order last, word, size, one for each
                // filter that is set.
                binding.filterGroup.removeAllViews()
                mViewModel.lastFilter?.let { lastPair ->
                    ItemFilterSearchDisplayBinding.inflate(
                        layoutInflater,
                        binding.filterGroup,
                        false
                    ).also { c3 ->
                        c3.word.text = lastPair.second
                        // Removing a chip resets the matching slot in the panel (1 for last, 2 for
                        // word, 3 for size), clears that filter and searches again with the rest.
                        c3.clear.setOnClickListener {
                            binding.filterGroup.removeView(c3.root)
                            layout.resetFilter(1, true)
                            mViewModel.lastFilter = null
                            updateFilterState()
                            mViewModel.search(keyword)
                        }
                        binding.filterGroup.addView(c3.root)
                    }
                }
                mViewModel.wordFilter?.let { wordPair ->
                    ItemFilterSearchDisplayBinding.inflate(
                        layoutInflater,
                        binding.filterGroup,
                        false
                    ).also { c3 ->
                        c3.word.text = wordPair.second
                        c3.clear.setOnClickListener {
                            binding.filterGroup.removeView(c3.root)
                            layout.resetFilter(2, true)
                            mViewModel.wordFilter = null
                            updateFilterState()
                            mViewModel.search(keyword)
                        }
                        binding.filterGroup.addView(c3.root)
                    }
                }
                mViewModel.sizeFilter?.let { sizePair ->
                    ItemFilterSearchDisplayBinding.inflate(
                        layoutInflater,
                        binding.filterGroup,
                        false
                    ).also { c3 ->
                        c3.word.text = sizePair.second
                        c3.clear.setOnClickListener {
                            binding.filterGroup.removeView(c3.root)
                            layout.resetFilter(3, true)
                            mViewModel.sizeFilter = null
                            updateFilterState()
                            mViewModel.search(keyword)
                        }
                        binding.filterGroup.addView(c3.root)
                    }
                }
            }
        }
    }

    /**
     * Shared by showEmptyRecommendList and setNewData in the recommendation handler, so both work
     * on the same grid.
     */
    val mEmptyAdapter by lazy { SearchEmptyRecommendAdapter() }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): SearchResultBinding {
        // Inflated without attaching; the parent only supplies layout parameters.
        return SearchResultBinding.inflate(inflater, parent, false)
    }

    companion object {
        /**
         * Bundle key read in onCreate to set the initial keyword.
         */
        const val ARGS_KEYWORD = "args_keyword"
    }
}
