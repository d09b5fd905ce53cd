/*
 * Shows the books for one tag keyword in a paged Epoxy list, with pull-to-refresh, a scroll
 * listener for later pages and a filter/sort panel whose choices appear as removable chips. User
 * actions only reset viewModel.pageNumber and call requestSearchResult. The list itself is built
 * from three Rx streams subscribed in onViewCreated: stateSubject events replace the list,
 * filterSubject events append to it or end paging, and resultSubject events load the panel's
 * options. controller and loadMoreListener are lateinit and assigned in onViewCreated, so any code
 * that touches them must run after it.
 */
package com.dorteno.app.ui.home.tag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.dorteno.app.BaseFragment
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ui.bookdetail.BookDetailActivity
import com.dorteno.app.ui.bookdetail.SpacingItemDecoration
import com.dorteno.app.ui.exclusive.ExclusiveViewModelFactory
import com.dorteno.app.ui.home.SensorsAnalyticsViewModel
import com.facebook.appevents.i_2
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import dmw.comicworld.app.R
import app.binding.ItemFilterSearchDisplayBinding
import app.binding.TagListBinding
import app.result.ComponentError
import app.result.EmptyState
import app.result.LoadingState2
import app.result.LoadingState3
import app.result.SuccessState
import app.state.StatusLayoutController
import group.deny.app.util.AppUtils
import group.deny.app.widgets.StatusLayout
import errors.ErrorMessages
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.SearchBook as Book
import app.model.CommentListData

class TagBookListFragment : BaseFragment<TagListBinding>(), ScreenAutoTracker {

    /**
     * Read once from the arguments; missing arguments, a missing key or a null value all give "",
     * which is then both the toolbar title and the keyword handed to the view model factory.
     */
    private val keyword by lazy { arguments?.getString("keyword", "") ?: "" }
    private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }
    private val exposureTimerViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(0x0a))[SensorsAnalyticsViewModel::class.java]
    }
    /**
     * Lazy, so the view model is first built during onViewCreated (or by stateHelper), after the
     * arguments holding keyword are available.
     */
    val viewModel: TagSearchViewModel by lazy {
        ViewModelProvider(
            this,
            ExclusiveViewModelFactory(keyword, 0x04)
        )[TagSearchViewModel::class.java]
    }
    private val stateHelper by lazy {
        val helper = StatusLayoutController(binding!!.statusLayout)
        helper.bindLifecycle(viewLifecycleOwner)
        helper.showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        helper.showErrorWithRetryDelegate(getString(R.string.something_went_wrong)) {
            viewModel.pageNumber = 0
            viewModel.requestSearchResult()
            i_2.O()
        }
        helper
    }
    /**
     * Created lazily when the filter button is clicked or the filter options first arrive. On
     * submit, only apply == true goes on; false or null leaves the chips and selections unchanged.
     * The chips are rebuilt from scratch each time, at most one for the filter and one for the
     * sort.
     */
    val filterLayout: FilterLayout by lazy {
        FilterLayout(requireContext()).apply {
            setOnSubmitListener { apply, tab, filter, sort ->
                if (apply != true) return@setOnSubmitListener
                // Unchecked casts: a value that is not a Pair throws here, while the Int and
                // String element types are not checked at all.
                @Suppress("UNCHECKED_CAST")
                viewModel.selectedFilter = filter as Pair<Int, String>?
                @Suppress("UNCHECKED_CAST")
                viewModel.selectedSort = sort as Pair<Int, String>?

                binding!!.filterGroup.removeAllViews()

                viewModel.selectedFilter?.let {
                    val itemLayoutBinding = ItemFilterSearchDisplayBinding.inflate(layoutInflater, binding!!.filterGroup)
                    itemLayoutBinding.word.text = it.second
                    itemLayoutBinding.clear.setOnClickListener {
                        binding!!.filterGroup.removeView(itemLayoutBinding.root)
                        // The row is hidden only when the last chip goes, so clearing the filter
                        // while a sort chip remains keeps it visible.
                        if (binding!!.filterGroup.childCount == 0)
                            binding!!.filterGroup.visibility = View.GONE
                        resetChildSelection(0x02, true)
                        viewModel.selectedFilter = null
                        viewModel.pageNumber = 0
                        viewModel.requestSearchResult()
                        i_2.O()
                    }
                    binding!!.filterGroup.addView(itemLayoutBinding.root)
                    binding!!.filterGroup.visibility = View.VISIBLE
                }

                viewModel.selectedSort?.let {
                    val itemLayoutBinding = ItemFilterSearchDisplayBinding.inflate(layoutInflater, binding!!.filterGroup)
                    itemLayoutBinding.word.text = it.second
                    itemLayoutBinding.clear.setOnClickListener {
                        binding!!.filterGroup.removeView(itemLayoutBinding.root)
                        if (binding!!.filterGroup.childCount == 0)
                            binding!!.filterGroup.visibility = View.GONE
                        resetChildSelection(0x03, true)
                        viewModel.selectedSort = null
                        viewModel.pageNumber = 0
                        viewModel.requestSearchResult()
                        i_2.O()
                    }
                    binding!!.filterGroup.addView(itemLayoutBinding.root)
                    binding!!.filterGroup.visibility = View.VISIBLE
                }
                // After the chips are rebuilt, page 0 is requested with the new selections; its
                // answer comes through stateSubject and replaces the current books.
                controller.showLoadMore()
                viewModel.pageNumber = 0
                viewModel.requestSearchResult()
                i_2.O()
            }
        }
    }
    lateinit var controller: TagListController

    override fun getScreenUrl(): String = "tag_books"
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "tag_books")

    lateinit var loadMoreListener: TagLoadMoreScrollListener

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TagListBinding {
        return TagListBinding.bind(inflater.inflate(R.layout.fragment_tag_book_list_layout, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.toolbar.title = keyword
        binding!!.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // 初始化 EpoxyController
        controller = TagListController().apply {
            // The clicked item is turned into a string and used as the book id; the click is
            // logged as "tag_book_click" through two calls before the detail screen opens.
            setOnBookItemClickedListener { item, _, _, _ ->
                val bookId = item.toString()
                HashMap<String, String>().put("book_id", bookId)
                i_2.a.logEventSafely("tag_book_click")
                i_2.b.analytics.logEvent("tag_book_click", null)
                BookDetailActivity.startBookDetail(requireContext(), bookId, "tag_books")
            }
            mFlItemClick = {
                com.bumptech.glide.c_2.C(requireContext(), it)
            }
        }

        // 设置 Epoxy 可见性追踪器
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        // Impressions count once 75 percent of an item is on screen.
        epoxyVisibilityTracker.attach(binding!!.recyclerView)

        binding!!.recyclerView.apply {
            // With no item animator, replacing the whole list on a new first page shows no change
            // animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = controller.adapter
            addItemDecoration(SpacingItemDecoration(this@TagBookListFragment, 2))
        }
        loadMoreListener = TagLoadMoreScrollListener(
            this,
            binding!!.recyclerView.layoutManager ?: LinearLayoutManager(requireContext())
        )
        binding!!.recyclerView.addOnScrollListener(loadMoreListener)

        // Refresh only resets the page and asks again; the spinner is stopped by whichever stream
        // emits next.
        binding!!.tagListRefresh.setOnRefreshListener {
            viewModel.pageNumber = 0
            viewModel.requestSearchResult()
        }

        binding!!.searchFilter.setOnClickListener {
            // The chips come with the first answer (resultSubject); the panel shows what it has.
            viewModel.searchFilter?.let(filterLayout::setData)
            filterLayout.show()
        }

        disposables.add(
            viewModel
                .stateSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resource ->
                    binding!!.tagListRefresh.isRefreshing = false
                    val data = resource.data
                    when (val state = resource.state) {
                        // A success whose data or books is null changes nothing beyond stopping
                        // the spinner. books keeps only the SearchBook items, so a page of 3 books
                        // and 2 other entries gives 3.
                        SuccessState -> {
                            if (data != null && data.books != null) {
                                if (data.books.isEmpty()) {
                                    stateHelper.showEmpty()
                                } else {
                                    // For a non-empty first page, paging is re-enabled, the footer
                                    // reset, the books replaced and the list scrolled to the top,
                                    // so an old scroll position does not survive a filter change.
                                    stateHelper.showContent()
                                    // A first page starts paging again, whichever reload asked for it.
                                    loadMoreListener.setHasMoreData(true)
                                    controller.resetLoadMoreState()
                                    controller.setBooks(data.books)
                                    binding!!.recyclerView.scrollToPosition(0)
                                }
                            }
                        }
                        is EmptyState -> {
                            // An empty answer with nothing shown gives the empty-recommend view;
                            // with books already listed, it keeps them and marks the end of
                            // paging.
                            if (!controller.hasBooks()) {
                                stateHelper.showEmptyRecommend()
                            } else {
                                stateHelper.showContent()
                                loadMoreListener.setHasMoreData(false)
                                controller.showLoadMoreEnded()
                            }
                        }
                        is ComponentError -> {
                            // The full-screen error with retry appears only while the list is
                            // empty; otherwise a toast is shown and the current books stay.
                            val errorDesc = ErrorMessages.getErrorDesc(requireContext(), state.message, state.code)
                            if (!controller.hasBooks()) {
                                stateHelper.setErrorDesc(errorDesc)
                                stateHelper.showError()
                            } else {
                                AppUtils.showToast(requireContext(), errorDesc)
                            }
                        }
                        LoadingState3 -> {
                            binding!!.statusLayout.setState(StatusLayout.State.LOADING, false)
                        }
                        LoadingState2 -> {
                            // On this stream LoadingState2 shows the empty view, while on
                            // filterSubject it only marks the end of paging.
                            stateHelper.showEmpty()
                        }
                        else -> {}
                    }
                }
                .subscribe()
        )

        // Handles answers for later pages; each one is added below the books already shown.
        disposables.add(
            viewModel
                .filterSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resource ->
                    binding!!.tagListRefresh.isRefreshing = false
                    // Every event, whatever its state, clears the listener's load-in-progress flag
                    // so another page can be asked for.
                    loadMoreListener.setIsLoadMore(false)
                    val data = resource.data
                    when (val state = resource.state) {
                        SuccessState -> {
                            if (data != null && data.books != null) {
                                // An empty later page means the end: paging stops and the footer
                                // shows that no more books exist. A non-empty page is appended in
                                // order.
                                if (data.books.isEmpty()) {
                                    stateHelper.showContent()
                                    loadMoreListener.setHasMoreData(false)
                                    controller.showLoadMoreEnded()
                                } else {
                                    controller.addBooks(data.books)
                                }
                            }
                        }
                        is EmptyState -> {
                            stateHelper.showContent()
                            loadMoreListener.setHasMoreData(false)
                            controller.showLoadMoreEnded()
                        }
                        is ComponentError -> {
                            // A failed later page keeps the list, shows a toast and switches the
                            // footer to its failed state.
                            val errorDesc = ErrorMessages.getErrorDesc(requireContext(), state.message, state.code)
                            AppUtils.showToast(requireContext(), errorDesc)
                            controller.showLoadMoreFailed()
                        }
                        LoadingState2 -> {
                            controller.showLoadMoreEnded()
                        }
                        else -> {}
                    }
                }
                .subscribe()
        )

        // Carries the filter and sort options for the panel.
        disposables.add(
            viewModel
                .resultSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resource ->
                    when (resource.state) {
                        // Any success clears the chips and both selections, even when data is
                        // null, so the options in the panel and the current choices never
                        // disagree.
                        SuccessState -> {
                            binding!!.filterGroup.removeAllViews()
                            viewModel.selectedFilter = null
                            viewModel.selectedSort = null

                            resource.data?.let { filter ->
                                filterLayout.setData(filter)
                            }
                        }
                        is ComponentError -> {}
                        else -> {}
                    }
                }
                .subscribe()
        )
    }
}

// The books of a page of the tag list.
private val CommentListData.books: List<Book> get() = data.filterIsInstance<Book>()
