/*
 * Shows one channel's recommended books in a 12-column grid, with pull-to-refresh, a status layout
 * for loading, empty and error states, and further pages loaded on scroll. onViewCreated sets up
 * the views first, then subscribes on the main thread to two view-model streams. recommendSubject
 * fills the first page and the toolbar title, and moreRecommendSubject appends later pages and
 * drives the load-more footer. HomeController supplies both the adapter and the span lookup, and
 * it sends item and banner visibility to the exposure view model under the source
 * "recommend_more", the same name reported to the analytics SDK.
 */
package com.dorteno.app.ui.home.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import androidx.work.impl.q_2
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.dorteno.app.BaseFragment
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ui.activitycenter.ActivityCenterItemDecoration
import com.dorteno.app.ui.exclusive.ExclusiveViewModelFactory
import com.dorteno.app.ui.exclusive.FragmentClickListener
import com.dorteno.app.ui.home.SensorsAnalyticsViewModel
import com.dorteno.app.ui.home.HomeController
import com.dorteno.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.RecyclerRefreshBinding
import dmw.comicworld.app.R
import errors.ErrorMessages
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.SubRecommend
import org.json.JSONException
import org.json.JSONObject
import app.result.ComponentError
import app.result.EmptyState
import app.result.LoadingState
import app.result.SuccessState
import app.state.StatusLayoutController

class ChannelRecommendFragment : BaseFragment<RecyclerRefreshBinding>(),
    ScreenAutoTracker {

    /**
     * Assigned only in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mStateHelper: StatusLayoutController

    /**
     * Scoped to this fragment and built from channelId, so the first access needs the fragment's
     * arguments.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this,
            ExclusiveViewModelFactory(channelId, 2)
        )[ChannelRecommendViewModel::class.java]
    }

    val channelId: String by lazy {
        // A missing "channel_id" argument gives an empty string, not null.
        arguments?.getString("channel_id") ?: ""
    }

    private val exposureViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(10))[SensorsAnalyticsViewModel::class.java]
    }

    private val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    /**
     * Each visibility callback below forwards to exposureViewModel, which starts a show timer when
     * an item becomes visible and cancels it when the item leaves.
     */
    val controller: HomeController by lazy {
        HomeController("channel").apply {
            setOnEpoxyItemClickedListener(FragmentClickListener(this@ChannelRecommendFragment, 2))
            setOnBookItemVisibleChangeListener { isVisible, sensorData ->
                exposureViewModel.startOrCancelBookShowTimer(
                    isVisible,
                    "recommend_more",
                    sensorData
                )
            }
            setOnBookItemFullVisibleChangeListener { recommendId, isVisible, position ->
                exposureViewModel.startOrCancelRecommendShowTimer(
                    recommendId,
                    "recommend_more",
                    position,
                    isVisible
                )
            }

            setOnBannerVisibleChangeListener { bannerType, bannerId, bannerPosition, isVisible, eventId, groupId ->
                exposureViewModel.startOrCancelBannerShowTimer(
                    bannerType,
                    bannerId,
                    bannerPosition,
                    isVisible,
                    eventId,
                    groupId
                )
            }
        }
    }

    /**
     * Lazy, and first read at the addOnScrollListener call, which runs after the 12-span
     * GridLayoutManager is set, so that manager is the one it receives.
     */
    val loadMoreListener: LoadMoreRecyclerViewScrollListener by lazy {
        ChannelRecommendLoadMoreListener(
            this,
            binding.recyclerView.layoutManager ?: GridLayoutManager(requireContext(), 6)
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerRefreshBinding {
        return RecyclerRefreshBinding.bind(inflater.inflate(R.layout.sub_recommend_fragment, null))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The retry action and the toolbar navigation use the same listener class, told apart by
        // the second argument (0 and 1).
        mStateHelper = StatusLayoutController(binding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showErrorWithRetryDelegate(
                getString(R.string.something_went_wrong),
                ChannelRecommendClickListener(this@ChannelRecommendFragment, 0)
            )
        }
        binding.refreshLayout.setOnRefreshListener(q_2(this, 14))
        binding.toolbar.setNavigationOnClickListener(ChannelRecommendClickListener(this, 1))

        // An item counts as partially seen only once 75 percent of it is on screen, which gates
        // the partial-visibility callbacks.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        epoxyVisibilityTracker.attach(binding.recyclerView)

        // With no animator, no item animations run when the controller rebuilds its models.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager =
            GridLayoutManager(requireContext(), 12).apply {
                // Each model decides how many of the 12 columns it spans.
                spanSizeLookup = controller.spanSizeLookup
            }
        binding.recyclerView.adapter = controller.adapter
        binding.recyclerView.addItemDecoration(
            ActivityCenterItemDecoration(
                6
            )
        )
        // Registered after the adapter and layout manager, so scroll events already see the filled
        // list.
        binding.recyclerView.addOnScrollListener(loadMoreListener)
        addDisposable(
            viewModel.recommendSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // A SuccessState with null data clears the title and stops the refresh, but it
                    // leaves the status layout as it was.
                    when (val state = it.state) {
                        SuccessState -> {
                            val data = it.data as SubRecommend?
                            binding.toolbar.title = data?.title
                            data?.let {
                                val books = it.books
                                controller.setHomePage(books)
                                mStateHelper.showContent()
                            }
                            binding.refreshLayout.isRefreshing = false
                        }
                        LoadingState -> mStateHelper.showLoading()
                        is ComponentError -> {
                            // Refreshing is stopped before the error is shown, so a failed
                            // pull-to-refresh does not leave the spinner running.
                            binding.refreshLayout.isRefreshing = false
                            mStateHelper.setErrorDesc(
                                ErrorMessages.errorMessage(
                                    requireContext(),
                                    state.message,
                                    state.code
                                )
                            )
                            mStateHelper.showError()
                        }
                        else -> Unit
                    }
                }.subscribe()
        )
        addDisposable(
            viewModel.moreRecommendSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The loading flag is reset on every emission, including errors, so that a
                    // later scroll can ask for another page.
                    loadMoreListener.setIsLoadMore(false)
                    when (it.state) {
                        SuccessState -> {
                            (it.data as List<app.model.Book>?)?.let {
                                controller.addMoreBooks(
                                    it,
                                    getString(R.string.you_may_also_like)
                                )
                            }
                        }
                        LoadingState -> {

                        }
                        EmptyState -> {
                            // An empty page ends paging: the listener is marked as having no more
                            // data, and the footer changes to its ended form.
                            loadMoreListener.setHasMoreData(false)
                            controller.showLoadMoreEnded()
                        }
                        is ComponentError -> {
                            // Only the footer reports the failure. hasMoreData is left unchanged.
                            controller.showLoadMoreFailed()
                        }
                        else -> Unit
                    }
                }.subscribe()
        )
    }

    override fun getScreenUrl(): String {
        // This matches the "recommend_more" source used by the exposure timers.
        return "recommend_more"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        // The backslash keeps "$title" as a literal key rather than a Kotlin string template.
        return JSONObject().put("\$title", "recommend_more")
    }
}
