/*
 * Shows the sub-recommendation list for the recommend id passed in the fragment arguments,
 * rendering its items through HomeController in a twelve-span grid. SubRecommendViewModel
 * publishes loading, success and error resources on a subject. The fragment observes them on the
 * main thread and switches the status layout, toolbar title and refresh spinner to match.
 * Pull-to-refresh and the error retry both call requestSubRecommend again, and their results come
 * back through the same subject. Book, recommend-row and banner visibility changes start or cancel
 * the analytics timers under the "recommend_more" source.
 */
package com.dorteno.app.ui.home.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.dorteno.app.BaseFragment
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ui.activitycenter.ActivityCenterItemDecoration
import com.dorteno.app.ui.bookdetail.ViewModelFactory as IdViewModelFactory
import com.dorteno.app.ui.exclusive.FragmentClickListener
import com.dorteno.app.ui.home.SensorsAnalyticsViewModel
import com.dorteno.app.ui.home.HomeController
import dmw.comicworld.app.R
import app.binding.RecyclerRefreshBinding
import app.model.SubRecommend
import errors.ErrorMessages
import app.result.ComponentError as ErrorState
import app.result.LoadingState
import app.result.SuccessState
import io.reactivex.android.schedulers.AndroidSchedulers
import app.state.StatusLayoutController

class SubRecommendFragment : BaseFragment<RecyclerRefreshBinding>() {

    private lateinit var mStateHelper: StatusLayoutController

    /**
     * The view model's init already requests data, so the first load starts when this is first
     * read at the subscription in onViewCreated.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, IdViewModelFactory(mRecommendId, 10))[SubRecommendViewModel::class.java]
    }

    private val mRecommendId by lazy {
        // Bundle.getInt returns 0 for a missing key, so -1 appears only when the fragment has no
        // arguments bundle at all.
        arguments?.getInt("recommend_id") ?: -1
    }

    private val saViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(10))[SensorsAnalyticsViewModel::class.java]
    }
    private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    /**
     * Lazy, so these listeners are registered once per fragment instance even if the view is
     * recreated.
     */
    private val channelController: HomeController by lazy {
        HomeController("subRecommend").apply {
            setOnEpoxyItemClickedListener(FragmentClickListener(this@SubRecommendFragment, 3))
            setOnBookItemVisibleChangeListener { visible, sensorData ->
                saViewModel.startOrCancelBookShowTimer(
                    visible,
                    "recommend_more",
                    sensorData,
                )
            }
            setOnBookItemFullVisibleChangeListener { recommendId, visible, position ->
                saViewModel.startOrCancelRecommendShowTimer(
                    recommendId,
                    "recommend_more",
                    position,
                    visible,
                )
            }

            setOnBannerVisibleChangeListener { bannerType, bannerId, bannerPosition, visible, eventId, groupId ->
                saViewModel.startOrCancelBannerShowTimer(bannerType, bannerId, bannerPosition, visible, eventId, groupId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Init state helper
        mStateHelper = StatusLayoutController(binding!!.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))

            // Retry shows the loading state itself because the view model emits no loading state.
            // The outcome arrives through the subject subscription below.
            showErrorWithRetryDelegate(getString(R.string.something_went_wrong), {
                mStateHelper.showLoading()
                mViewModel.requestSubRecommend()
            })
        }

        // An item counts as partially seen once 75 percent of it is on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        epoxyVisibilityTracker.attach(binding!!.recyclerView)

        // The grid has twelve spans, as HomeController's span sizes count them (12 a full row, 4 a
        // third of it), and the controller's lookup sets each model's width.
        val manager = GridLayoutManager(requireContext(), 12).apply {
            spanSizeLookup = channelController.spanSizeLookup
        }
        binding!!.recyclerView.apply {
            layoutManager = manager
            adapter = channelController.adapter
            addItemDecoration(ActivityCenterItemDecoration(9))
        }

        // No showLoading here, so the current content stays visible while the spinner runs. The
        // success and error branches stop the spinner.
        binding!!.refreshLayout.setOnRefreshListener {
            mViewModel.requestSubRecommend()
        }

        binding!!.toolbar.setNavigationOnClickListener {
            // Finishes the whole hosting activity, running its exit transition, rather than
            // popping this fragment.
            ActivityCompat.finishAfterTransition(requireActivity())
        }

        // hide() hands out a plain Observable so nothing downstream can push into the subject.
        // observeOn keeps every view update on the main thread.
        val subRecommend = mViewModel.subRecommendSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            when (val state = it.state) {
                LoadingState -> {
                    mStateHelper.showLoading()
                }
                SuccessState -> {
                    // With null data the title is cleared and the previous items stay, but the
                    // content state is still shown.
                    val data = it.data as SubRecommend?
                    binding!!.toolbar.title = data?.title
                    if (data != null) {
                        channelController.setHomePage(data.items)
                    }
                    mStateHelper.showContent()
                    binding!!.refreshLayout.isRefreshing = false
                }
                is ErrorState -> {
                    binding!!.refreshLayout.isRefreshing = false
                    mStateHelper.setErrorDesc(
                        ErrorMessages.getMessage(
                            requireContext(),
                            state.desc,
                            state.code
                        )
                    )
                    mStateHelper.showError()
                }
                else -> {
                }
            }
        }.subscribe()
        addDisposable(subRecommend)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerRefreshBinding {
        // Inflating with a null parent means the root's layout params are not resolved against the
        // container.
        return RecyclerRefreshBinding.inflate(inflater, null, false)
    }
}
