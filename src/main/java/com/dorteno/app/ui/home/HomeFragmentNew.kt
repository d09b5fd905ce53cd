/*
 * Shows the home feed as a 12-span grid backed by an Epoxy controller, with a status layout that
 * switches between loading, empty, error and content. onViewCreated builds the status controller,
 * the list and its load-more listener, then subscribes to four streams. The page-state stream
 * fills or replaces the page, the event stream appends recommendations, and the discover stream
 * scrolls to the top. Item, recommendation and banner visibility callbacks are forwarded to the
 * analytics view model, and the visibility tracker is attached only between onResume and onPause.
 * The lateinit fields set in onViewCreated must exist before onDestroyView touches them.
 */
package com.dorteno.app.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.HomePageBinding
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.jakewharton.rxbinding3.view.clicks
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.BaseFragment
import com.dorteno.app.ui.activitycenter.ActivityCenterItemDecoration
import com.dorteno.app.ui.main.MainViewModel
import com.dorteno.app.ui.exclusive.FragmentClickListener
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import dmw.comicworld.app.R
import errors.ErrorMessages
import group.deny.app.util.AppUtils
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import app.result.ComponentError
import app.result.EmptyState
import app.result.LoadingState
import app.result.SuccessState
import io.reactivex.android.schedulers.AndroidSchedulers
import app.state.StatusLayoutController

class HomeFragmentNew : BaseFragment<HomePageBinding>(), ScreenAutoTracker {

    /**
     * Yields 1 while the current time is within one day of the first install, otherwise 0. For
     * example, an app installed 3 hours ago gives 1, and one installed 25 hours ago gives 0.
     */
    private val newUser by lazy {
        /** 安装时间 1 天内为新用户 */
        val newUserSpan = 86_400_000L
        return@lazy if (System.currentTimeMillis() < AppUtils.getFirstInstallTime(requireContext()) + newUserSpan) 1 else 0
    }

    /**
     * This is kept as a Lazy so that mViewModel can delegate to it. Both then resolve to the same
     * instance, created on first access and scoped to this fragment.
     */
    val viewModel = lazy {
        ViewModelProvider(
            this,
            com.dorteno.app.ui.bookdetail.ViewModelFactory(newUser, 8)
        )[HomeDataViewModel::class.java]
    }

    private val mViewModel: HomeDataViewModel by viewModel

    private val saViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory(10)
        )[SensorsAnalyticsViewModel::class.java]
    }

    /**
     * Scoped to the activity rather than the fragment, so it is the same instance for every
     * fragment of that activity.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory(12)
        )[MainViewModel::class.java]
    }

    private lateinit var mStateHelper: StatusLayoutController

    lateinit var homeController: HomeController

    lateinit var loadMoreListener: HomeLoadMoreListener

    lateinit var modelBuildListener: OnModelBuildFinishedListener

    val epoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    /**
     * Created once and reused, so each resume posts the same runnable object.
     */
    val runnable by lazy {
        HomeVisibilityRunnable(this)
    }

    override fun getScreenUrl(): String {
        return "home"
    }

    /**
     * The "$" is escaped so that the key is the literal string "$title" and not a Kotlin string
     * template.
     */
    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "home")
    }

    override fun onDestroyView() {
        // The adapter is detached before super tears the view down, so the RecyclerView stops
        // holding the controller's adapter.
        binding.list.adapter = null
        super.onDestroyView()
        // homeController outlives the view as a fragment property. Clearing its listeners drops
        // the lambdas that reference this fragment and its view models.
        mStateHelper.statusLayout = null
        homeController.setOnBookItemVisibleChangeListener(null)
        homeController.setOnBannerVisibleChangeListener(null)
        homeController.setOnBookItemFullVisibleChangeListener(null)
        homeController.setOnEpoxyItemClickedListener(null)
    }

    override fun onPause() {
        super.onPause()
        // Visibility tracking stops while paused, so no impression timers are driven by a hidden
        // list.
        epoxyVisibilityTracker.detach(binding.list)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.attach(binding.list)
        val root = binding.root
        // The runnable is posted only after the next pre-draw, so it runs once the layout for this
        // resume has been measured.
        root.doOnPreDraw {
            it.post(runnable)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val state = binding.state
        // The empty and error screens are configured up front, so later showEmpty and showError
        // calls only switch which screen is visible.
        mStateHelper = StatusLayoutController(state).apply {
            bindLifecycle(viewLifecycleOwner)
            showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showErrorWithRetry(getString(R.string.something_went_wrong), RetryClickListener(this@HomeFragmentNew))
        }

        binding.refreshLayout.setScollUpChild(binding.list)

        // With this setting, an item counts as partially visible only once 75 percent of it is on
        // screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75

        homeController = HomeController("home").apply {
            setOnEpoxyItemClickedListener { position, data, extra, itemData ->
                FragmentClickListener(this@HomeFragmentNew, 1).onClick(position, data, extra, itemData)
                // After the click is handled, the same position is passed to the activity-wide
                // view model.
                mainViewModel.jumpDiscoverTab(position)
            }
            setOnBookItemVisibleChangeListener { visible, sensorData ->
                saViewModel.startOrCancelBookShowTimer(visible, "home", sensorData)
            }
            setOnBookItemFullVisibleChangeListener { recommendId, isShow, index ->
                saViewModel.startOrCancelRecommendShowTimer(recommendId, "home", index, isShow)
            }
            setOnBannerVisibleChangeListener { bannerType, bannerId, bannerPosition, visible, eventId, groupId ->
                saViewModel.startOrCancelBannerShowTimer(bannerType, bannerId, bannerPosition, visible, eventId, groupId)
            }
        }

        // Every model build can add or move items, so a visibility check is requested after each
        // build. Otherwise, new items would not report visibility until the next scroll.
        modelBuildListener = OnModelBuildFinishedListener {
            epoxyVisibilityTracker.requestVisibilityCheck()
        }
        homeController.addModelBuildListener(modelBuildListener)

        binding.list.apply {
            setItemAnimator(null)
            // Waits 1 ms after the list detaches before its adapter is removed.
            setDelayMsWhenRemovingAdapterOnDetach(1)
            // Each model takes as many of the 12 spans as the controller's spanSizeLookup returns.
            layoutManager = GridLayoutManager(requireContext(), 12).apply {
                spanSizeLookup = homeController.spanSizeLookup
            }
            adapter = homeController.adapter
            addItemDecoration(
                ActivityCenterItemDecoration(5)
            )
        }

        val layoutManager = binding.list.layoutManager ?: GridLayoutManager(requireContext(), 6)
        // The load-more listener is given the same layout manager as the list, so it reads the
        // list's real scroll position.
        loadMoreListener = HomeLoadMoreListener(this, layoutManager)
        binding.list.addOnScrollListener(loadMoreListener)

        binding.refreshLayout.setOnRefreshListener(HomeCallbackWrapper(this, 0))

        addDisposable(
            binding.rewardsClose.clicks()
                .subscribe {
                    // Clears the rewards in the shared view model before hiding the view, so other
                    // observers of that view model see the cleared state too.
                    mainViewModel.clearRewards()
                    binding.rewards.visibility = View.GONE
                }
        )

        disposables.addAll(
            // home
            mViewModel.stateSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { componentResource ->
                    when (val resourceState = componentResource.state) {
                        // Every non-loading state ends the pull-to-refresh spinner. Success with
                        // null data returns early and leaves the current screen as it is.
                        SuccessState -> {
                            binding.refreshLayout.isRefreshing = false
                            val data = componentResource.data ?: return@doOnNext
                            // An empty list shows the empty screen and does not replace the
                            // controller's existing models.
                            if (data.isEmpty()) {
                                mStateHelper.showEmpty()
                            } else {
                                homeController.setHomePage(data)
                                mStateHelper.showContent()
                            }
                        }

                        is ComponentError -> {
                            binding.refreshLayout.isRefreshing = false
                            val errorText = ErrorMessages.errorCodeDescription(
                                requireContext(),
                                resourceState.message,
                                resourceState.code
                            )
                            // With nothing on screen, the error becomes the full-page error with
                            // its text. If content is already shown, it is kept and the error
                            // appears as a toast.
                            if (homeController.adapter.itemCount == 0) {
                                mStateHelper.setErrorDesc(errorText)
                                mStateHelper.showError()
                            } else {
                                AppUtils.showToast(requireContext(), errorText)
                            }
                        }

                        // EmptyState shows the error page, not the empty page, and only when no
                        // items are loaded yet.
                        EmptyState -> {
                            binding.refreshLayout.isRefreshing = false
                            if (homeController.adapter.itemCount == 0) {
                                mStateHelper.showError()
                            }
                        }

                        LoadingState -> {
                            mStateHelper.showLoading()
                        }

                        else -> {
                        }
                    }
                }
                .subscribe(),

            // more recommend
            mViewModel.eventSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { componentResource ->
                    loadMoreListener.setIsLoadMore(false)
                    // Before this branch runs, the load-more flag is reset for every event, so the
                    // listener can issue a further request whatever the outcome.
                    when (componentResource.state) {
                        SuccessState -> {
                            // Null data on success is ignored, and nothing is appended.
                            val itemsForMoreRecommend = componentResource.data
                            if (itemsForMoreRecommend != null) {
                                homeController.addMoreBooks(
                                    itemsForMoreRecommend,
                                    getString(R.string.you_may_also_like)
                                )
                            }
                        }

                        EmptyState -> {
                            // Marks the end of the feed and shows the ended footer.
                            loadMoreListener.setHasMoreData(false)
                            homeController.showLoadMoreEnded()
                        }

                        is ComponentError -> {
                            // Shows the failed footer and leaves hasMoreData unchanged.
                            homeController.showLoadMoreFailed()
                        }

                        LoadingState -> {
                            // no op
                        }

                        else -> {
                        }
                    }
                }
                .subscribe(),

            // user notification
            mainViewModel.loadSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // nothing to handle
                },

            // click navigation
            mainViewModel.observeDiscover()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // throttleFirst lets through the first value and drops any others within one
                    // second. For example, values at 0, 400 and 1200 ms pass only at 0 and 1200
                    // ms. Only the value 1 scrolls the list to the top.
                    if (it == 1) {
                        binding.list.scrollToPosition(0)
                    }
                }
                .subscribe(),
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomePageBinding {
        // The view is inflated with attachToRoot false, because the fragment framework adds it to
        // the container.
        return HomePageBinding.bind(inflater.inflate(R.layout.home_frag, container, false))
    }
}
