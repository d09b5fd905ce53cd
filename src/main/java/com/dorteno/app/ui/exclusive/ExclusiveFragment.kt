/*
 * Shows one channel's home feed in an Epoxy-driven grid, with a status layout that switches among
 * loading, empty, error and content. onViewCreated builds the status controller, the
 * HomeController and the paged grid list, then subscribes to three Rx streams and adds them to the
 * inherited disposables. A home result with empty data starts paging right away through
 * loadMoreBooks. The moreRecommendSubject result then clears the paging flag and either appends
 * books or marks the end or a failure. onResume and onPause attach and detach the visibility
 * tracker, onDestroyView drops the references that outlive the view, and ScreenAutoTracker reports
 * a fixed screen name and title.
 */
package com.dorteno.app.ui.exclusive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.doOnPreDraw
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.dorteno.app.BaseFragment
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ui.activitycenter.ActivityCenterItemDecoration
import com.dorteno.app.ui.home.SensorsAnalyticsViewModel
import com.dorteno.app.ui.home.HomeController
import com.dorteno.app.ui.home.ItemSensorData
import com.dorteno.app.ui.main.MainViewModel
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker

import app.binding.HomePageBinding
import dmw.comicworld.app.R
import errors.ErrorMessages
import group.deny.app.util.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONException
import org.json.JSONObject
import app.result.ComponentError
import app.result.EmptyState
import app.result.LoadingState
import app.result.SuccessState
import app.state.StatusLayoutController

import java.util.concurrent.TimeUnit

class ExclusiveFragment : BaseFragment<HomePageBinding>(), ScreenAutoTracker {

    /**
     * Returned to the analytics SDK as the screen identifier, the same fixed string as the title
     * property below.
     */
    override fun getScreenUrl(): String = "exclusive"

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            // The backslash stops Kotlin from treating the dollar sign as a string template, so
            // the key is the literal "$title".
            put("\$title", "exclusive")
        }
    }

    private val channelId by lazy {
        // A missing arguments bundle or key gives an empty id rather than null; being lazy, it is
        // read on first use, after the arguments are attached.
        arguments?.getString("channel_id") ?: ""
    }
    private val channelName by lazy {
        "channel_" + (arguments?.getString("channel_name") ?: "")
    }

    // 1 while the app was installed less than a day ago, else 0
    private val newUser by lazy {
        // 24 * 3600 * 1000 = 86,400,000 ms, which fits in an Int; the result is computed once on
        // first access, so the flag stays fixed for the fragment's life.
        if (System.currentTimeMillis() < AppUtils.getFirstInstallTime(requireContext()) + 24 * 3600 * 1000) 1 else 0
    }

    private val mViewModel by lazy {
        // Fragment-scoped, and keyed by channelId as read at first access.
        ViewModelProvider(this, ExclusiveViewModelFactory(channelId, 0))[ExclusiveViewModel::class.java]
    }

    private val mainViewModel by lazy {
        // Activity-scoped, so the same instance is returned to anything else in the activity that
        // asks for MainViewModel this way.
        ViewModelProvider(requireActivity(), ViewModelFactory(12))[MainViewModel::class.java]
    }

    private val saViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(10))[SensorsAnalyticsViewModel::class.java]
    }

    val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    /**
     * These lateinit fields are assigned in onViewCreated; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mStateHelper: StatusLayoutController

    lateinit var exclusiveController: HomeController

    lateinit var modelBuildListener: ExclusiveResultCallback

    lateinit var loadMoreListener: ExclusiveLoadMoreListener

    /**
     * One shared instance, so each onResume posts the same runnable object.
     */
    val runnable by lazy { ExclusiveRefreshRunnable(this) }

    override fun onDestroyView() {
        // The controller is a field that outlives the view, so the list's adapter is detached
        // first and the view no longer holds the controller's adapter.
        binding!!.list.adapter = null
        super.onDestroyView()
        // Clearing these drops the view and fragment lambdas held by objects that survive
        // onDestroyView.
        mStateHelper.statusLayout = null
        exclusiveController.setOnBannerVisibleChangeListener(null)
        exclusiveController.setOnBookItemFullVisibleChangeListener(null)
        exclusiveController.setOnBookItemVisibleChangeListener(null)
        exclusiveController.setOnEpoxyItemClickedListener(null)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.attach(binding!!.list)
        val root = binding!!.root
        // doOnPreDraw waits until the root is about to draw once; post then queues the runnable on
        // the UI thread after that pass.
        root.doOnPreDraw { it.post(runnable) }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the attach in onResume, so tracking only runs while the fragment is resumed.
        epoxyVisibilityTracker.detach(binding!!.list)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.rewards.visibility = View.GONE
        val stateHelper = StatusLayoutController(binding!!.state)
        stateHelper.bindLifecycle(viewLifecycleOwner)
        // Both the empty and error states are configured before any state is shown; retry issues
        // the same request as pull-to-refresh.
        stateHelper.showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        stateHelper.showErrorWithRetry(getString(R.string.something_went_wrong)) {
            mViewModel.requestHomeData(false)
        }
        mStateHelper = stateHelper
        binding!!.refreshLayout.setScollUpChild(binding!!.list)
        // An item counts as partially seen once 75 percent of it is visible.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        exclusiveController =
            HomeController(channelName).apply {
                setOnEpoxyItemClickedListener(FragmentClickListener(this@ExclusiveFragment, 0))
                setOnBookItemVisibleChangeListener { isVisible: Boolean, sensorData: ItemSensorData ->
                    saViewModel.startOrCancelBookShowTimer(isVisible, "exclusive", sensorData)
                }
                setOnBookItemFullVisibleChangeListener { recommendId: String, isVisible: Boolean, position: Int ->
                    saViewModel.startOrCancelRecommendShowTimer(recommendId, "exclusive", position, isVisible)
                }
                setOnBannerVisibleChangeListener { bannerType: String, bannerId: String, bannerPosition: String, isVisible: Boolean, eventId: String, groupId: String ->
                    saViewModel.startOrCancelBannerShowTimer(bannerType, bannerId, bannerPosition, isVisible, eventId, groupId)
                }
            }
        modelBuildListener = ExclusiveResultCallback(this, 0)
        exclusiveController.addModelBuildListener(modelBuildListener)

        binding!!.list.apply {
            // With no animator, model rebuilds swap items in place without change animations.
            itemAnimator = null
            layoutManager =
                GridLayoutManager(requireContext(), 12).apply {
                    spanSizeLookup = exclusiveController.spanSizeLookup
                }
            adapter = exclusiveController.adapter
            addItemDecoration(ActivityCenterItemDecoration(3))
            loadMoreListener = ExclusiveLoadMoreListener(
                this@ExclusiveFragment,
                binding!!.list.layoutManager ?: GridLayoutManager(requireContext(), 6),
                0)
            addOnScrollListener(loadMoreListener)
        }

        binding!!.refreshLayout.setOnRefreshListener {
            mViewModel.requestHomeData(false)
        }

        // hide() exposes only the Observable side of the subject; observeOn moves handling to the
        // main thread because doOnNext touches views.
        val homePage = mViewModel.homeDataSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                when (val state = result.state) {
                    SuccessState -> {
                        binding!!.refreshLayout.isRefreshing = false
                        val data = result.data
                        if (data != null) {
                            // An empty home page goes straight to loading recommendations; content
                            // is still shown so the load-more footer is visible.
                            if (data.isEmpty()) {
                                loadMoreBooks()
                            } else {
                                exclusiveController.setHomePage(data)
                            }
                            mStateHelper.showContent()
                        }
                    }
                    LoadingState -> mStateHelper.showLoading()
                    is ComponentError -> {
                        binding!!.refreshLayout.isRefreshing = false
                        val errorMessage = ErrorMessages.getErrorMessage(requireContext(), state.message, state.code)
                        // The full error screen appears only when the list is empty; otherwise the
                        // existing items stay and the message is shown as a toast.
                        if (exclusiveController.adapter.itemCount == 0) {
                            mStateHelper.setErrorDesc(errorMessage)
                            mStateHelper.showError()
                        } else {
                            AppUtils.showToast(requireContext(), errorMessage)
                        }
                    }
                    else -> Unit
                }
            }
            .subscribe()

        // throttleFirst lets only the first emission in each 1000 ms window through, so repeated
        // taps within a second scroll once.
        val clickNavigation = mainViewModel.observeDiscover()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { index ->
                if (index == 1) {
                    // 跳到首行
                    binding!!.list.scrollToPosition(0)
                }
            }
            .subscribe()
        val moreRecommends =
            mViewModel.moreRecommendSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                loadMoreListener.setIsLoadMore(false)
                when (result.state) {
                    SuccessState -> {
                        val bookPage = result.data
                        bookPage?.let {
                            exclusiveController.addMoreBooks(it, getString(R.string.you_may_also_like))
                        }
                    }
                    // EmptyState ends paging: the listener is told there is no more data, and the
                    // footer shows the end.
                    EmptyState -> {
                        loadMoreListener.setHasMoreData(false)
                        exclusiveController.showLoadMoreEnded()
                    }
                    is ComponentError -> exclusiveController.showLoadMoreFailed()
                    else -> Unit
                }
            }
            .subscribe()
        // All three subscriptions go into the inherited disposables so they can be disposed
        // together.
        disposables.addAll(
            homePage,
            clickNavigation,
            moreRecommends,
        )
    }

    /**
     * Sets the in-progress flag and footer before making the request. The offset passed is the
     * number of recommended books the controller already holds; the flag is cleared again in the
     * moreRecommends subscriber.
     */
    fun loadMoreBooks() {
        loadMoreListener.setIsLoadMore(true)
        exclusiveController.showLoadMore()

        mViewModel.requestMoreRecommends(exclusiveController.getMoreBooksSize())
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): HomePageBinding {
        // attachToParent is false, so the fragment framework adds the returned view to the
        // container itself.
        return HomePageBinding.bind(inflater.inflate(R.layout.home_frag, container, false))
    }
}
