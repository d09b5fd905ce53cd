/*
 * Shows the "mine" screen as an Epoxy-driven three-column grid and keeps it in step with several
 * view-model streams. onViewCreated builds the MineController and wires the RecyclerView to its
 * adapter and span lookup. It then subscribes to the user, badge, banner, share and motion-menu
 * streams, which push data into the controller or drive the loading and share dialogs. onResume
 * attaches visibility tracking, schedules a one-shot refresh before the next draw and requests
 * balance and warning data; onPause detaches tracking. The controller must exist before any stream
 * delivers, and this holds because the subscriptions are made only after it is assigned.
 */
package com.dorteno.app.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.OneShotPreDrawListener
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.facebook.appevents.m_2
import com.dorteno.app.BaseFragment
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ui.activitycenter.ActivityCenterItemDecoration
import com.dorteno.app.ui.home.SensorsAnalyticsViewModel
import com.dorteno.app.ui.main.MainViewModel
import com.dorteno.app.ui.share.ShareDialogFragment
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.MineBinding as MineFragNewBinding
import dialog.LoadingDialog
import dmw.comicworld.app.R
import errors.ErrorMessages
import group.deny.app.util.AppUtils
import group.deny.goodbook.injection.AppComponents
import io.reactivex.internal.functions.Functions
import app.model.UserInfo
import app.model.ActData
import app.model.ShareInfo
import app.model.Badge
import app.model.MotionMenu
import org.json.JSONObject
import app.result.ComponentError
import app.result.LoadingState3
import app.result.SuccessState
import io.reactivex.android.schedulers.AndroidSchedulers

class MineFragmentNew : BaseFragment<MineFragNewBinding>(), ScreenAutoTracker {

    /**
     * Scoped to this fragment; it receives the banner show and cancel timing that the controller's
     * banner listener reports.
     */
    private val saViewModel by lazy {
        ViewModelProvider(
            this, ViewModelFactory(10)
        ).get(SensorsAnalyticsViewModel::class.java)
    }
    private val mViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(13)).get(AccountCenterViewModel::class.java)
    }
    internal val mineViewModel: AccountCenterViewModel get() = mViewModel
    /**
     * Scoped to the host activity, so this fragment shares the instance and its badge stream with
     * anything else that uses the activity's store.
     */
    private val mMainViewModel by lazy {
        ViewModelProvider(
            requireActivity(), ViewModelFactory(12)
        ).get(MainViewModel::class.java)
    }
    /**
     * Lazy and built from requireContext, so first use must happen while the fragment is attached;
     * the same dialog is reused across share requests.
     */
    private val mLoadingDialog by lazy {
        LoadingDialog(requireContext()).apply {
            setMessage(getString(R.string.loading_message))
        }
    }
    /**
     * Lives as long as the fragment but is attached to the list only between onResume and onPause.
     */
    val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }
    var exposureHelper: MineBuildListener? = null
    /**
     * Assigned in onViewCreated; reading it earlier throws, and every subscription below relies on
     * it already being set.
     */
    lateinit var controller: MineController
    val runnable by lazy { ControllerResetTask(this) }

    /**
     * Supplies the page name and properties that Sensors Analytics uses for automatic screen
     * tracking.
     */
    override fun getScreenUrl(): String {
        return "mine"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            // The escaped dollar sign yields the literal key $title.
            put("\$title", "mine")
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MineFragNewBinding {
        // Inflates with the fragment's own layoutInflater rather than the one passed in;
        // attachToRoot false leaves attaching the view to the container.
        return MineFragNewBinding.bind(layoutInflater.inflate(R.layout.mine_frag_new, container, false))
    }

    override fun onDestroyView() {
        // Dropping the adapter before super lets the RecyclerView unregister from the controller's
        // adapter before the view is torn down.
        binding!!.list.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stops impression tracking while the screen is not in the foreground.
        epoxyVisibilityTracker.detach(binding!!.list)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.attach(binding!!.list)
        val root = binding!!.root
        // The layout root must be a CoordinatorLayout or the cast throws; the refresher runs once
        // before the next draw, and the listener then removes itself.
        OneShotPreDrawListener.add(root, MineFragmentRefresher(root as CoordinatorLayout, this))
        // Runs on every resume, so balance and system warnings are requested each time the screen
        // returns.
        mViewModel.balanceSubject.onNext(1)
        mViewModel.requestSystemWarn()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An item counts as partially seen once 75 percent of it is visible.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        // Created for each new view, replacing any helper left from a previous view.
        exposureHelper = MineBuildListener(this)
        controller = MineController().apply {
            setOnEpoxyItemClickedListener(MineItemClickListener(this@MineFragmentNew))
            // Every banner visibility change is forwarded unchanged to start or cancel the show
            // timer in the analytics view model.
            setOnBannerVisibleChangeListener { bannerType, bannerId, bannerPosition, isCancel, eventId, groupId ->
                saViewModel.startOrCancelBannerShowTimer(
                    bannerType, bannerId, bannerPosition, isCancel, eventId, groupId
                )
            }
        }
        binding!!.list.apply {
            // Keeps up to 20 off-screen item views bound, so scrolling back to them needs no
            // rebinding.
            setItemViewCacheSize(20)
            // The grid has three spans per row, and the controller's lookup sets each model's
            // width; for example, a span size of 3 fills a row and 1 takes a third.
            layoutManager = GridLayoutManager(requireContext(), 3).apply {
                spanSizeLookup = controller.spanSizeLookup
            }
            adapter = controller.adapter
        }
        binding!!.list.addItemDecoration(ActivityCenterItemDecoration(13))

        // Every stream is switched to the main-thread scheduler before touching the controller or
        // dialogs, and is held in disposables for later disposal.
        disposables.add(
            mViewModel.userInfoSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setUpUser, Functions.ERROR_CONSUMER)
        )
        // Comes from the activity-scoped view model; the cast to Badge throws if another type is
        // emitted.
        disposables.add(
            mMainViewModel.loadSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe({
                controller.setBadge(it as Badge)
            }, Functions.ERROR_CONSUMER)
        )
        disposables.add(
            mViewModel.actOperationSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only the data of the emitted resource is used; its state is not checked
                    // here.
                    controller.setBanner(it.data as ActData)
                }, Functions.ERROR_CONSUMER)
        )
        // Drives a loading, success and error cycle for a share request, with all handling done in
        // doOnNext.
        disposables.add(
            mViewModel.shareEventSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resource ->
                    when (val state = resource.state) {
                        is LoadingState3 -> {
                            // Shown for the loading state and dismissed by both the success and
                            // the error branches.
                            mLoadingDialog.show()
                        }

                        is SuccessState -> {
                            mLoadingDialog.dismiss()
                            val info = resource.data as ShareInfo?
                            if (info != null) {
                                val fragment = ShareDialogFragment().apply {
                                    arguments = bundleOf(
                                        "title" to info.title,
                                        "des" to info.desc,
                                        "img_url" to info.imageUrl,
                                        "link" to info.link
                                    )
                                }
                                // Shown on the child fragment manager, so the dialog is tied to
                                // this fragment's lifecycle.
                                fragment.show(childFragmentManager, "ShareDialogFragment")
                                m_2.j()
                            }
                        }

                        is ComponentError -> {
                            mLoadingDialog.dismiss()
                            val ctx = requireContext()
                            // ErrorMessages turns the state's description and code into the text
                            // shown.
                            AppUtils.showToast(
                                context, ErrorMessages.errorText(ctx, state.desc, state.code)
                            )
                        }

                        else -> {}
                    }
                }.subscribe()
        )
        disposables.add(
            mViewModel.motionMenuSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe({
                // The list is cast without checking its element types.
                controller.setMotionMenu(it as List<MotionMenu>)
            }, Functions.ERROR_CONSUMER)
        )
    }

    private fun setUpUser(user: UserInfo) {
        // Only users with an id above zero update the controller; otherwise the emission is
        // ignored and the controller keeps its current user data.
        if (AppComponents.getUserId() > 0) {
            controller.setUser(user)
        }
    }
}
