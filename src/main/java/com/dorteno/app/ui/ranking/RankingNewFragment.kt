/*
 * Shows a ranking screen with a row of ranking tabs on top and a paged, Epoxy-built book list
 * below. On view creation the fragment wires the controller, status layouts, scroll and refresh
 * listeners, then asks RankingNewViewModel for the tabs of mSection and subscribes to its tab and
 * book streams. setTabData picks the starting tab and rank entry, caches that tab's entries in
 * mPopLists and calls requestRankingList, whose results come back through setBookListData.
 * selectedTabIndex and selectedRankIndex are the shared state every click, impression and request
 * reads, so they must be set before any book request. All subscriptions go into disposables.
 */
package com.dorteno.app.ui.ranking

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RankingFragmentBinding
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.dorteno.app.BaseFragment
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ui.bookdetail.BookDetailActivity
import com.dorteno.app.ui.exclusive.ExclusiveLoadMoreListener
import com.dorteno.app.ui.exclusive.ExclusiveResultCallback
import com.dorteno.app.ui.home.SensorsAnalyticsViewModel
import com.dorteno.app.ui.home.ItemSensorData
import com.dorteno.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import com.dorteno.app.ui.home.tag.TagBookListActivity
import com.dorteno.app.ui.main.MainViewModel
import com.dorteno.app.ui.ranking.adapter.RankingTabAdapter
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.domain.model.RankingSelect
import com.elritix.domain.model.RankingTab
import dmw.comicworld.app.R
import errors.ErrorMessages
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.AppUtils
import group.deny.highlight.Highlight
import app.highlight.HighlightState
import app.highlight.ShapeStyle
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.RankTitle
import app.model.RankingBook
import org.json.JSONObject
import app.result.ComponentError
import app.result.ComponentResource
import app.result.EmptyState
import app.result.LoadingState
import app.result.LoadingState2
import app.result.SuccessState
import app.state.StatusLayoutController
import app.storage.MultiDelegate
import app.vellerio.DensityUtils.dp
import java.util.concurrent.TimeUnit
import listener.FullVisibleChangeListener
import listener.ItemClickListener

class RankingNewFragment : BaseFragment<RankingFragmentBinding>(), ScreenAutoTracker {

    /**
     * Section key passed to the tab request; an empty string when the argument is missing.
     */
    val mSection by lazy {
        arguments?.getString("section") ?: ""
    }
    /**
     * Rank id to preselect, parsed from the "type" string argument; a missing or non-numeric value
     * gives -1, which skips the preselection in setTabData.
     */
    private val mRankId by lazy {
        arguments?.getString("type")?.toIntOrNull() ?: -1
    }
    /**
     * Source of the screen; TAB_MAIN (0) picks the "main_ranking" screen name and hides the app
     * bar, while 1 shows the app bar.
     */
    private val mSource by lazy {
        arguments?.getInt("source") ?: TAB_MAIN
    }
    val mViewModel: RankingNewViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(18))[RankingNewViewModel::class.java]
    }
    val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory(12))[MainViewModel::class.java]
    }
    private val saViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(10))[SensorsAnalyticsViewModel::class.java]
    }
    val mRankingTabAdapter by lazy { RankingTabAdapter() }
    /**
     * Rank entries of each tab, keyed by tab index and read with selectedRankIndex to get the rank
     * id and scope for requests and analytics.
     */
    val mPopLists by lazy { SparseArray<List<RankingSelect>>() }

    /**
     * Index into mRankingTabAdapter.data and the key into mPopLists; reset to 0 on each successful
     * tab load.
     */
    var selectedTabIndex = 0
    /**
     * Index into the selected tab's entry list; it is only meaningful together with
     * selectedTabIndex.
     */
    var selectedRankIndex = 0
    lateinit var mPopWindow: MultiDelegate
    lateinit var mController: RankingNewController

    private lateinit var mStateHelper: StatusLayoutController
    private lateinit var mBookStateHelper: StatusLayoutController

    lateinit var modelBuildListener: ExclusiveResultCallback

    val epoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    val runnable: RankingRefreshRunnable by lazy {
        RankingRefreshRunnable(this@RankingNewFragment)
    }

    private lateinit var loadMoreListener: LoadMoreRecyclerViewScrollListener

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RankingFragmentBinding {
        return RankingFragmentBinding.bind(
            inflater.inflate(
                R.layout.ranking_new_frag,
                container,
                false
            )
        )
    }

    override fun getScreenUrl(): String {
        return if (mSource == TAB_MAIN) {
            "main_ranking"
        } else "ranking"
    }

    override fun getTrackProperties(): JSONObject? {
        val prop = JSONObject()
        if (mSource == TAB_MAIN) {
            prop.put("\$title", "main_ranking")
        } else {
            prop.put("\$title", "ranking")
        }
        return prop
    }

    override fun onPause() {
        super.onPause()
        // The tracker is detached while paused so no impressions are reported for a hidden list;
        // onResume attaches it again.
        epoxyVisibilityTracker.detach(binding!!.list)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.attach(binding!!.list)
        // The runnable is posted only after the next pre-draw, so it runs once the views have been
        // laid out.
        binding!!.root.doOnPreDraw { it.post(runnable) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mSource == 1) {
            binding!!.appBar.visibility = View.VISIBLE
        } else {
            binding!!.appBar.visibility = View.GONE
        }
        binding!!.toolbar.title = getString(R.string.ranking_title)
        mController = RankingNewController().apply {
            // Kind 1 opens a book, 29 shows the rank picker popup, 26 opens a tag list with the
            // string in param1, and 30 reloads the first page; other kinds are ignored.
            epoxyOnItemClickListener = ItemClickListener { kind, param1, param2, extra ->
                when (kind) {
                    1 -> {
                        val book = param1 as RankingBook
                        BookDetailActivity.start(
                            requireContext(),
                            book.id.toString(),
                            "ranking"
                        )
                        // extra is the item position, given for both index arguments and falling
                        // back to 0 when it is null; rank id and scope come from the cached entry
                        // at the current selection.
                        SensorsAnalytics.trackItemClick(
                            extra as Int? ?: 0,
                            extra as Int? ?: 0,
                            null,
                            "ranking",
                            mRankingTabAdapter.data[selectedTabIndex].id.toString(),
                            book.id.toString(),
                            mPopLists[selectedTabIndex]?.get(
                                selectedRankIndex
                            )?.id.toString(),
                            mPopLists[selectedTabIndex]?.get(
                                selectedRankIndex
                            )?.type.toString(),
                            book.traceId
                        )
                    }
                    29 -> {
                        if (param1 is View) {
                            val fragment = this@RankingNewFragment
                            // Builds the rank picker as a highlight tip anchored to the clicked
                            // view, listing every entry of the current tab from mPopLists.
                            MultiDelegate(fragment, 29).apply {
                                disableHighlight()
                                enableBackPressBlock()
                                addHighlightBlock {
                                    val hs = HighlightState()
                                    hs.setHighLightView(param1)
                                    val list: List<RankingSelect> = mPopLists.get(selectedTabIndex)
                                    val inflate = layoutInflater.inflate(
                                        R.layout.ranking_pop_select_right,
                                        null
                                    )
                                    val popView =
                                        inflate.findViewById<LinearLayout>(R.id.ranking_pop_view)
                                    if (popView != null) {
                                        popView.removeAllViews()
                                        list.forEachIndexed { index, select ->
                                            val item = layoutInflater.inflate(
                                                R.layout.ranking_pop_item_tab,
                                                popView, false
                                            ) as TextView
                                            // The last row gets 20dp of bottom padding instead of
                                            // 10dp, leaving extra space at the bottom of the
                                            // popup.
                                            if (index == list.size - 1) {
                                                item.setPadding(
                                                    0,
                                                    dp(10f).toInt(),
                                                    0,
                                                    dp(20f).toInt()
                                                )
                                            } else {
                                                item.setPadding(
                                                    0,
                                                    dp(10f).toInt(),
                                                    0,
                                                    dp(10f).toInt()
                                                )
                                            }
                                            item.text = select.name
                                            // The row whose name matches the currently selected
                                            // entry's name is drawn in the accent colour; the rest
                                            // use the plain text colour.
                                            item.setTextColor(
                                                if (select.name == mRankingTabAdapter.data[selectedTabIndex].selects[selectedRankIndex].name) ContextCompat.getColor(
                                                    requireContext(),
                                                    R.color.colorAccent
                                                ) else ContextCompat.getColor(
                                                    requireContext(),
                                                    R.color.color_333333
                                                )
                                            )
                                            item.setOnClickListener(
                                                com.applovin.impl.y9_2(
                                                    popView,
                                                    3,
                                                    list,
                                                    this@RankingNewFragment
                                                )
                                            )
                                            popView.addView(item)
                                        }
                                    }
                                    hs.setTipsView(inflate)
                                    hs.setConstraints(ShapeStyle.CORNER + ShapeStyle.OVAL)
                                    hs.setMarginOffset(
                                        com.google.android.material.internal.MarginOffset(0, 0, dp(13f).toInt(), 0)
                                    )
                                    hs
                                }
                                (target as Highlight).onDismiss = { mController.setRightSelect() }
                                // The popup is kept in mPopWindow before refreshHighlight so it
                                // stays reachable through the fragment.
                                fragment.mPopWindow = this
                                fragment.mPopWindow.refreshHighlight()
                            }
                        }
                    }
                    26 -> {
                        TagBookListActivity.start(requireContext(), param1 as String)
                    }
                    else -> {
                        when (kind) {
                            30 -> {
                                requestRankingList(REFRESH_FIRST_PAGE)
                            }
                        }
                    }
                }
            }
            // Starts or cancels a show timer for each book as it becomes fully visible or leaves
            // view; positionInGroup is used as both the in-group and in-page index.
            bookItemVisibleChangeListener = FullVisibleChangeListener { book, isVisible, positionInGroup ->
                book as RankingBook
                positionInGroup as Int
                saViewModel.startOrCancelBookShowTimer(
                    isVisible as Boolean,
                    "ranking",
                    ItemSensorData(
                        bookId = book.id.toString(),
                        indexInGroup = positionInGroup,
                        indexInPage = positionInGroup,
                        rankingType = mRankingTabAdapter.data[selectedTabIndex].id.toString(),
                        rankId = mPopLists[selectedTabIndex]?.get(selectedRankIndex)?.id.toString(),
                        rankingScope = mPopLists[selectedTabIndex]?.get(selectedRankIndex)?.type.toString(),
                        traceId = book.traceId
                    )
                )

            }
        }
        //model build listeners
        modelBuildListener = ExclusiveResultCallback(this@RankingNewFragment, 2)
        // Registered before any data arrives so the callback sees every model build of the
        // controller.
        mController.addModelBuildListener(modelBuildListener)
        // status controller
        mStateHelper = StatusLayoutController(binding!!.tabState).apply {
            showEmptyWithImage(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing)
            )
            showErrorWithRetryDelegate(
                getString(R.string.something_went_wrong),
                RankingClickListener(this@RankingNewFragment, 1)
            )
            bindLifecycle(viewLifecycleOwner)
        }
        mBookStateHelper = StatusLayoutController(binding!!.stateLayout).apply {
            showEmptyWithImage(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing)
            )
            showErrorWithRetryDelegate(
                getString(R.string.something_went_wrong),
                RankingClickListener(this@RankingNewFragment, 2)
            )
            bindLifecycle(viewLifecycleOwner)
        }
        // tab
        binding!!.tabList.adapter = mRankingTabAdapter

        // epoxy
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        binding!!.list.apply {
            // Item animations are turned off, so each setData result replaces the rows without
            // change animations.
            itemAnimator = null
            mController.adapter.apply {
                adapter =
                    this
            }

            layoutManager =
                LinearLayoutManager(requireContext())
            val layoutManager = layoutManager ?: GridLayoutManager(
                requireContext(),
                2 * 3
            )
            // The load-more listener is given the list's layout manager; requestRankingList and
            // setBookListData switch its loading and has-more flags.
            loadMoreListener = ExclusiveLoadMoreListener(this@RankingNewFragment,
                layoutManager, 1)
            addOnScrollListener(loadMoreListener)
        }

        mRankingTabAdapter.setOnItemClickListener(RankingTabListener(this@RankingNewFragment))
        binding!!.toolbar.setNavigationOnClickListener(
            RankingClickListener(
                this@RankingNewFragment,
                0
            )
        )
        binding!!.refreshLayout.setOnRefreshListener(RankingTabListener(this@RankingNewFragment))
        // The tab result comes back through tabStateSubject, whose emissions are handled on the
        // main thread by setTabData.
        mViewModel.requestRankingTabList(mSection)
        mViewModel.tabStateSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(
            this::setTabData)
            .let { disposables.add(it) }

        mViewModel.rankingSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::setBookListData).let { disposables.add(it) }

        // Only the value 1 scrolls to the top. The throttle window is 1000 milliseconds, which is
        // one second.
        mainViewModel.observeDiscover().throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).doOnNext {
                // throttleFirst keeps only the first value in each window, so repeated signals
                // within that window cause at most one scroll.
                if (it == 1) binding!!.list.scrollToPosition(0)
            }.subscribe().let { disposables.add(it) }
    }

    /**
     * Drives the tab status layout from the tab request state; on success it picks the starting
     * selection and starts the first book request.
     */
    private fun setTabData(resource: ComponentResource<List<RankingTab>>) {
        when (resource.state) {
            LoadingState -> {
                mStateHelper.showLoading()
            }
            SuccessState -> {
                val data = resource.data
                data?.let {
                    mRankingTabAdapter.setNewData(data.toMutableList())
                    // The selection is reset before the optional rank-id search, so a new tab list
                    // never keeps indexes from the old one.
                    selectedTabIndex = 0
                    selectedRankIndex = 0
                    if (mRankId != -1) {
                        // Every tab and every entry is scanned, and each entry whose id is 0 or
                        // equals mRankId overwrites the selection, so the last match wins; with
                        // tabs [5,7] and [9] and mRankId 7, the result is tab 0, entry 1.
                        it.forEachIndexed { index, rankingTab ->
                            rankingTab.selects.forEachIndexed { i, rank ->
                                if (rank.id == 0 || rank.id == mRankId) {
                                    selectedTabIndex = index
                                    selectedRankIndex = i
                                }
                            }
                        }
                        mRankingTabAdapter.selectedPosition = selectedTabIndex
                    }
                    if (it.isNotEmpty()) {
                        val rankList = it[selectedTabIndex].selects
                        // The current tab's entries are cached only if that tab index has no list
                        // yet, so a list already stored for that index is kept.
                        if (mPopLists[selectedTabIndex] == null) {
                            mPopLists.put(
                                selectedTabIndex,
                                rankList
                            )
                        }
                        // The title's second part is empty when the tab has zero or one entry;
                        // with entries [Daily, Weekly] and selectedRankIndex 1 it reads "Weekly".
                        mController.setRightTitleView(
                            RankTitle(
                                it[selectedTabIndex].name,
                                if (rankList.isEmpty() || rankList.size <= 1) "" else rankList[selectedRankIndex].name
                            )
                        )
                    }
                    mStateHelper.showContent() // 显示排行榜
                    requestRankingList(REFRESH_FIRST_PAGE) // 获取排行榜的书籍列表
                }
            }
            // LoadingState2 is treated as an empty tab list and shows the empty view.
            LoadingState2 -> {
                mStateHelper.showEmpty()
            }
            is ComponentError -> {
                binding!!.refreshLayout.isRefreshing = false
                val context = requireContext()
                val error = resource.state as ComponentError
                val errorMessage =
                    ErrorMessages.getMessage(
                        context,
                        error.desc,
                        error.code
                    )
                // A full error view is shown only when the book list has no rows; otherwise the
                // rows already shown stay and the message appears as a toast.
                if (mController.adapter.itemCount == 0) {
                    mStateHelper.setErrorDesc(errorMessage)
                    mStateHelper.showError()
                } else {
                    AppUtils.showToast(requireContext(), errorMessage)
                }
            }
            else -> {}
        }
    }

    /**
     * Applies each book-list result; the first page replaces the list, while later pages go
     * through the controller's load-more footer states.
     */
    private fun setBookListData(resource: ComponentResource<List<RankingBook>>) {
        // The in-flight flag set by requestRankingList is cleared on every emission, including
        // loading.
        loadMoreListener.setIsLoadMore(false)
        when (resource.state) {
            LoadingState -> {
                mBookStateHelper.showLoading()
            }
            SuccessState -> {
                binding!!.refreshLayout.isRefreshing = false
                // A page of 1 (NO_REFRESH) means the first page: the list is replaced, the empty
                // flag is cleared and the view scrolls to the top.
                if (mViewModel.page == NO_REFRESH) {
                    val result = resource.data
                    result?.let {
                        mController.resetLoadMoreState() // reset
                        mController.showEmpty = false
                        mController.setData(
                            mPopLists[selectedTabIndex]?.get(
                                selectedRankIndex
                            )?.id ?: 0, result
                        )
                        binding!!.list.scrollToPosition(0)
                        mBookStateHelper.showContent()
                    }
                } else {
                    val result = resource.data
                    result?.let {
                        mController.resetLoadMoreState() // reset
                        mController.setData(
                            mPopLists[selectedTabIndex]?.get(
                                selectedRankIndex
                            )?.id ?: 0, result
                        )
                    } ?: kotlin.run {
                        loadMoreListener.setHasMoreData(false)
                    }
                }
            }
            // No more books: the footer shows the end state and the scroll listener stops asking
            // for pages.
            EmptyState -> {
                mController.showLoadMoreEnded()
                loadMoreListener.setHasMoreData(false)
            }
            // LoadingState2 is handled as an empty book list; the controller builds its empty view
            // with no books.
            LoadingState2 -> {
                binding!!.refreshLayout.isRefreshing = false
                mController.resetLoadMoreState() // reset
                mController.showEmpty = true
                mController.setData(mPopLists[selectedTabIndex]?.get(
                    selectedRankIndex
                )?.id ?: 0, emptyList())
                mBookStateHelper.showContent()
            }
            is ComponentError -> {
                binding!!.refreshLayout.isRefreshing = false
                // A first-page error shows a toast and the error view; a later-page error only
                // marks the load-more footer as failed.
                if (mViewModel.page == NO_REFRESH) {
                    val context = requireContext()
                    val error = resource.state as ComponentError
                    val errorMessage =
                        ErrorMessages.getMessage(context, error.desc, error.code)
                    AppUtils.showToast(requireContext(), errorMessage)
                    mBookStateHelper.showError()
                } else {
                    mController.showLoadMoreFailed()
                }
                // Further load-more is stopped after any error until a first-page request turns it
                // back on.
                loadMoreListener.setHasMoreData(false)
            }
            else -> {}
        }
    }

    /**
     * Requests books for the selected tab and rank entry; type REFRESH_FIRST_PAGE restarts paging,
     * and any other type is sent as a load-more request with the footer shown.
     */
    fun requestRankingList(type: Int) {
        loadMoreListener.setIsLoadMore(true)
        if (type == REFRESH_FIRST_PAGE) {
            loadMoreListener.setHasMoreData(true)
        } else mController.showLoadMore()
        // With no tabs loaded nothing is requested, so the in-flight flag set above stays on until
        // a book result arrives.
        if (mRankingTabAdapter.data.isNotEmpty()) {
            // The rank id falls back to 0 when the selected tab has no cached entries.
            mViewModel.requestRankingList(
                mRankingTabAdapter.data[selectedTabIndex]?.id ?: 1,
                mPopLists[selectedTabIndex]?.get(
                    selectedRankIndex
                )?.id ?: 0, type
            )
        }
    }

    companion object {
        const val TAB_MAIN = 0 //主页
        /**
         * NO_REFRESH is compared with the view model's page and REFRESH_FIRST_PAGE with a request
         * type; both are 1, the first page.
         */
        const val NO_REFRESH = 1
        const val REFRESH_FIRST_PAGE = 1
    }
}
