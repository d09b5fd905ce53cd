/*
 * Shows a paged list of books for one group, with up to two optional filters picked in a
 * FilterLayout sheet. The view model publishes three streams: stateSubject for full reloads,
 * listSubject for later pages and searchSubject for the filter options. Each stream is observed on
 * the main thread, and each state is mapped onto the status layout, the Epoxy controller, the
 * refresh spinner and toasts. The chosen filters live in the view model as lowerFilter and
 * upperFilter and appear as removable chips in filterGroup. Arguments must be read in onAttach
 * before mViewModel is first touched, because its factory reads _groupId.
 */
package com.dorteno.app.ui.genre.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.facebook.appevents.i_2
import com.dorteno.app.BaseFragment
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ui.bookdetail.BookDetailActivity
import com.dorteno.app.ui.bookdetail.SpacingItemDecoration
import com.dorteno.app.ui.exclusive.ExclusiveViewModelFactory
import com.dorteno.app.ui.home.SensorsAnalyticsViewModel
import com.dorteno.app.ui.home.tag.FilterLayout
import com.dorteno.app.ui.home.tag.TagBookListActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.binding.GenreListBinding
import app.binding.ItemFilterSearchDisplayBinding
import dmw.comicworld.app.R
import errors.ErrorMessages
import group.deny.app.util.AppUtils
import group.deny.app.widgets.StatusLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.SearchBook
import app.model.CommentListData
import org.json.JSONObject
import app.result.ComponentError
import app.result.EmptyState
import app.result.LoadingState
import app.result.SuccessState
import app.domain.model.SearchFilter
import app.state.StatusLayoutController

class GenreMoreFragment : BaseFragment<GenreListBinding>(), ScreenAutoTracker {

    /**
     * Set in onAttach from the "title" argument; an empty value leaves the toolbar title as the
     * layout defines it.
     */
    lateinit var mTitle: String
    /**
     * Set in onAttach from the "group_id" argument; if the arguments bundle is null it is never
     * assigned, and the first read throws.
     */
    lateinit var _groupId: String

    private lateinit var mStateHelper: StatusLayoutController

    /**
     * Created on first access, using whatever _groupId holds at that moment, so it must not be
     * used before onAttach has run.
     */
    val mViewModel: GenreMoreViewModel by lazy {
        ViewModelProvider(
            this, ExclusiveViewModelFactory(_groupId, 1)
        )[GenreMoreViewModel::class.java]
    }

    /**
     * Built on first use, which is either the first tap on searchFilter or the first successful
     * searchSubject event, whichever comes first.
     */
    val mFilterLayout: FilterLayout by lazy {
        FilterLayout(requireContext()).apply filterLayout@{
            setOnSubmitListener { isFirstPager, currentItem, lower, upper ->
                if ((isFirstPager as Boolean).not()) return@setOnSubmitListener

                mViewModel.lowerFilter = lower as Pair<Int, String>?
                mViewModel.upperFilter = upper as Pair<Int, String>?
                controller.showLoadMore()
                mViewModel.requestGenreList()
                // Old chips are cleared before the new pair is drawn, so submitting twice never
                // stacks duplicates; submitting only a lower filter and then both gives one chip
                // and then two.
                binding!!.filterGroup.removeAllViews()

                mViewModel.lowerFilter?.let {
                    ItemFilterSearchDisplayBinding.inflate(
                        layoutInflater, binding!!.filterGroup
                    ).apply {
                        // Each filter is a Pair whose second value is the text shown on the chip.
                        word.text = it.second
                        // The chip binding and the sheet are passed on so the handler can remove
                        // this exact chip and reset the matching selection in the sheet.
                        clear.setOnClickListener { view ->
                            onFirstFilterClick(this, this@filterLayout, view)
                        }
                        binding!!.filterGroup.addView(root)
                        // The group becomes visible as soon as one chip is added; the click
                        // handlers hide it again once the last chip is removed.
                        binding!!.filterGroup.visibility = View.VISIBLE
                    }
                }
                mViewModel.upperFilter?.let {
                    ItemFilterSearchDisplayBinding.inflate(
                        layoutInflater, binding!!.filterGroup
                    ).apply {
                        word.text = it.second
                        clear.setOnClickListener { view ->
                            onSecondFilterClick(this, this@filterLayout, view)
                        }
                        binding!!.filterGroup.addView(root)
                        binding!!.filterGroup.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * The page name is the group id itself.
     */
    fun getPageName(): String {
        return _groupId
    }

    /**
     * A fixed screen URL and title are reported for every group, so analytics cannot tell groups
     * apart by these values.
     */
    override fun getScreenUrl(): String {
        return "genre_books"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("\$title", "genre_books")
        }
    }

    // Removes the chip of the upper filter and reloads the list without it.
    @SensorsDataInstrumented
    private fun onSecondFilterClick(
        filterBinding: ItemFilterSearchDisplayBinding,
        layout: FilterLayout,
        view: View
    ) {
        binding!!.filterGroup.removeView(filterBinding.root)
        // The group is hidden only when the last chip goes; with both chips shown, removing this
        // one leaves the group visible with the other chip.
        if (binding!!.filterGroup.childCount == 0) {
            binding!!.filterGroup.visibility = View.GONE
        }
        // Selection index 3 is paired with the upper filter here, while onFirstFilterClick resets
        // index 2 for the lower one.
        layout.resetChildSelection(3, true)
        mViewModel.upperFilter = null
        mViewModel.requestGenreList()
        // The click is reported only after the chip is removed and the reload has been requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // Removes the chip of the lower filter and reloads the list without it.
    @SensorsDataInstrumented
    private fun onFirstFilterClick(
        filterBinding: ItemFilterSearchDisplayBinding,
        layout: FilterLayout,
        view: View
    ) {
        binding!!.filterGroup.removeView(filterBinding.root)
        if (binding!!.filterGroup.childCount == 0) {
            binding!!.filterGroup.visibility = View.GONE
        }
        // Index 2 is paired with the lower filter, mirroring index 3 in onSecondFilterClick.
        layout.resetChildSelection(2, true)
        mViewModel.lowerFilter = null
        mViewModel.requestGenreList()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Attached to genreList in onViewCreated; items report partial impressions once 75 percent is
     * visible.
     */
    private val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    val saViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(10))[SensorsAnalyticsViewModel::class.java]
    }

    /**
     * First accessed at addOnScrollListener in onViewCreated, after genreList has been given its
     * LinearLayoutManager, so the listener shares that manager; a new one is made only if none is
     * set.
     */
    private val loadMoreListener: GenreMoreLoadMoreListener by lazy {
        GenreMoreLoadMoreListener(
            this,
            binding!!.genreList.layoutManager ?: LinearLayoutManager(requireContext())
        )
    }

    /**
     * Item callbacks open book details, start or stop book-show timers and open tag lists; all of
     * them need the fragment to be attached.
     */
    val controller: GenreMoreController by lazy {
        GenreMoreController().apply {
            setOnBookItemClickedListener { bookId, _, _, _ ->
                BookDetailActivity.start(requireContext(), bookId as String, "genres")
                // The same event name is logged twice, once through i_2.a and once through
                // i_2.b.analytics.
                i_2.a.logEventSafely("genres_book_click")
                i_2.b.analytics.logEvent("genres_book_click", null)
            }
            // Visibility changes from the tracker start or cancel a timer in saViewModel under the
            // source "genres".
            setOnBookItemVisibleChangeListener { visible, sensorData ->
                saViewModel.startOrCancelBookShowTimer(visible, "genres", sensorData)
            }
            // A tap on a tag opens TagBookListActivity with the value the controller supplies.
            mFlItemClick = {
                TagBookListActivity.start(requireContext(), it)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.apply {
            // Missing keys default to empty strings rather than leaving the fields unset.
            mTitle = getString("title", "")
            _groupId = getString("group_id", "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (mTitle.isNotEmpty()) {
            binding!!.toolbar.setTitle(mTitle)
        }

        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        epoxyVisibilityTracker.attach(binding!!.genreList)

        binding!!.genreList.apply {
            // The item animator is removed, so replacing or appending books does not animate.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            addItemDecoration(SpacingItemDecoration(this@GenreMoreFragment, 1))
            addOnScrollListener(loadMoreListener)
        }
        // The controller is tied to the view lifecycle; its error view's retry button triggers a
        // full reload.
        mStateHelper = StatusLayoutController(binding!!.stateLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            showEmptyWithImage(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing)
            )
            showErrorWithRetryDelegate(
                getString(R.string.something_went_wrong),
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        mViewModel.requestGenreList()
                    }
                })
        }

        binding!!.refreshLayout.run {
            // A pull to refresh triggers a full reload; the spinner is stopped in the SuccessState
            // and ComponentError branches of stateSubject.
            setOnRefreshListener {
                mViewModel.requestGenreList()
            }
        }
        binding!!.toolbar.run {
            setNavigationOnClickListener { requireActivity().onBackPressed() }
        }

        binding!!.searchFilter.run {
            setOnClickListener { mFilterLayout.show() }
        }

        // stateSubject carries full-reload results as (state, data) pairs, which are destructured
        // in the lambda.
        disposables.addAll(
            mViewModel.stateSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { (state, data) ->
                    when (state) {
                        EmptyState -> {
                            mStateHelper.showEmpty()
                        }
                        LoadingState -> {
                            binding!!.stateLayout.setState(StatusLayout.State.LOADING, false)
                        }
                        SuccessState -> {
                            binding!!.refreshLayout.isRefreshing = false
                            // A full reload starts paging again from the first page.
                            loadMoreListener.setHasMoreData(true)
                            controller.resetLoadMoreState()
                            ((data as CommentListData?)?.data as List<SearchBook>?)?.let { books ->
                                controller.setBooks(books)
                                // The list is replaced, so the view jumps back to the top instead
                                // of keeping the old offset.
                                binding!!.genreList.scrollToPosition(0)
                                mStateHelper.showContent()
                            }
                        }
                        is ComponentError -> {
                            binding!!.refreshLayout.isRefreshing = false
                            val error = ErrorMessages.getErrorMessage(
                                requireContext(), state.desc, state.code
                            )
                            // A full-screen error appears only when no books are listed; if books
                            // from an earlier load remain, the error is shown as a toast instead.
                            if (controller.hasBooks().not()) {
                                mStateHelper.setErrorDesc(error)
                                mStateHelper.showError()
                            } else {
                                AppUtils.showToast(requireContext(), error)
                            }
                        }
                        else -> {}
                    }
                }
                .subscribe()
        )
        // listSubject carries the results of later pages; the load-more flag is cleared first,
        // whatever the result, so the listener may ask again.
        disposables.addAll(
            mViewModel.listSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { (state, data) ->
                    loadMoreListener.setIsLoadMore(false)

                    when (state) {
                        // An empty page marks the end of the data: the listener stops requesting
                        // and the footer shows that loading has ended.
                        EmptyState -> {
                            mStateHelper.showContent()
                            loadMoreListener.setHasMoreData(false)
                            controller.showLoadMoreEnded()
                        }
                        SuccessState -> {
                            ((data as CommentListData?)?.data as List<SearchBook>?)?.let {
                                // New books are appended to the list the controller already holds.
                                controller.addBooks(it)
                            }
                        }
                        is ComponentError -> {
                            binding!!.refreshLayout.isRefreshing = false
                            val error = ErrorMessages.getErrorMessage(
                                requireContext(), state.desc, state.code
                            )
                            AppUtils.showToast(requireContext(), error)
                            // The footer switches to its failed state, while the existing books
                            // stay in place.
                            controller.showLoadMoreFailed()
                        }
                        else -> {}
                    }
                }
                .subscribe()
        )
        // searchSubject delivers the filter options; on success, both filters and all chips are
        // cleared, but no reload is requested here.
        disposables.add(
            mViewModel.searchSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { (state, data) ->
                    when (state) {
                        SuccessState -> {
                            binding!!.filterGroup.removeAllViews()
                            mViewModel.lowerFilter = null
                            mViewModel.upperFilter = null
                            (data as SearchFilter?)?.run {
                                // This is the call that creates mFilterLayout if the user has not
                                // opened it yet.
                                mFilterLayout.setData(this)
                            }
                        }
                        is ComponentError -> {}
                        else -> {}
                    }
                }
                .subscribe()
        )

    }

    override fun createBinding(inflater: LayoutInflater, root: ViewGroup?): GenreListBinding {
        // The layout is inflated without a parent, and bind then maps its child views by id.
        return GenreListBinding.bind(inflater.inflate(R.layout.genre_list_frag, null, false))
    }
}
