/*
 * Runs a rewards screen with a check-in panel and lists of daily, advanced and once-only missions,
 * all shown through a MissionController whose adapter backs the RecyclerView. Taps reach the
 * fragment through controller listeners and go on to MissionViewModel subjects, the Tapjoy
 * offerwall, BannerRouter or a login screen. Results come back on view-model streams that are
 * observed on the main thread and held in disposables until onDestroyView. Fields such as
 * pendingReward, pendingAd, adStartTime and resumeRefreshPending carry an action begun in one
 * callback over to onResume or onLotteryPageShown. onViewCreated sets up the lateinit controller,
 * stateHelper, loadingDialog and offerwallPlacement, so it has to run before any override that
 * uses them.
 */
package com.dorteno.app.ui.rewards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import checkin.CheckInSuccessDialogFragment
import com.bumptech.glide.d_2
import com.facebook.appevents.i_2
import com.facebook.appevents.m_2
import com.dorteno.app.BaseAdPageFragment
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ads.LoadingState
import com.dorteno.app.ads.RewardDialog
import com.dorteno.app.ui.activitycenter.ActivityCenterActivity
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.tapjoy.TJPlacement
import com.tapjoy.Tapjoy
import app.binding.MissionListBinding
import dialog.LoadingDialog
import dmw.comicworld.app.R
import errors.ErrorMessages
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.AppUtils
import group.deny.goodbook.injection.AppComponents
import vc.AdConfig
import app.model.BenefitsResult
import app.model.MissionDaily
import org.json.JSONObject
import app.result.ComponentError
import app.result.LoadingState as LoadingStatus
import app.mapper.toMissionDaily
import app.vellerio.ActionHandler
import app.result.SuccessState
import router.BannerRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import app.state.StatusLayoutController

class RewardsFragment : BaseAdPageFragment<MissionListBinding>(), ScreenAutoTracker {

    /**
     * Switches the status area between loading, content and error, and offers a retry button on
     * the error view.
     */
    lateinit var stateHelper: StatusLayoutController
    /**
     * Holds the voucher count from the last successful page load; the check-in success dialog and
     * the check_in analytics event both read it.
     */
    var vouchers = 0
    /**
     * Points reported by onAdRequested. onLotteryPageShown shows them once, and zero means there
     * is nothing to show.
     */
    var pendingReward = 0
    lateinit var controller: MissionController
    lateinit var offerwallPlacement: TJPlacement

    var contentPending: Boolean = false

    /** The offerwall state and placement under the names OfferwallPlacementListener reads. */
    var contentAvailable: Boolean
        get() = contentPending
        set(value) {
            contentPending = value
        }
    val mOfferwallPlacement: TJPlacement get() = offerwallPlacement

    /**
     * Mission whose http action was opened in another screen. onResume decides whether the user
     * stayed away long enough to report it.
     */
    var pendingAd: MissionDaily? = null
    /**
     * Time in milliseconds when pendingAd was opened; zero means no mission is being timed.
     */
    var adStartTime = 0L
    /**
     * Set after any hang_in_the_air action so the next onResume reloads the page once.
     */
    var resumeRefreshPending = false

    /**
     * The eagerly built dialog serves check-in, claims and timed ads. The lazy one below, which
     * carries a loading message, serves the offerwall and sharing, and it is created only on first
     * use.
     */
    lateinit var loadingDialog: LoadingDialog
    private val loadingDialogLazy: Lazy<LoadingDialog> = lazy {
        LoadingDialog(requireContext()).apply {
            setMessage(getString(R.string.loading_message))
        }
    }

    /**
     * The view model is scoped to this fragment and is built the first time viewModel is read.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(
            this,
            ViewModelFactory(23)
        ).get(MissionViewModel::class.java)
    }

    internal val viewModel: MissionViewModel by viewModelLazy

    override fun getPages(): ArrayList<String> = arrayListOf(PAGE_NAME)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MissionListBinding {
        return MissionListBinding.bind(
            inflater.inflate(
                R.layout.mission_frag,
                container,
                false
            )
        )
    }

    /**
     * Only the config stored under PAGE_NAME reaches the controller; if that key is missing, no ad
     * is set.
     */
    override fun onConfigsLoaded(configs: Map<String, AdConfig>) {
        super.onConfigsLoaded(configs)
        configs[PAGE_NAME]?.let { controller.setAd(it) }
    }

    /**
     * pendingReward is reset even when no dialog was shown, so a reward is never announced twice.
     */
    override fun onLotteryPageShown() {
        super.onLotteryPageShown()
        if (pendingReward > 0) {
            RewardDialog(
                requireContext(),
                R.style.Theme_AppCompat_Dialog_Loading_Fullscreen
            ).apply {
                rewardAmount = pendingReward
                show()
            }
        }
        pendingReward = 0
    }

    /**
     * Passes the ad loading state on to the controller so its ad entry can match it.
     */
    override fun onAdLoadingStateChanged(loadingState: LoadingState) {
        super.onAdLoadingStateChanged(loadingState)
        controller.setAdState(loadingState)
    }

    /**
     * Only the points are kept; pageName is ignored.
     */
    override fun onAdRequested(points: Int, pageName: String) {
        pendingReward = points
    }

    override fun getScreenUrl(): String = PAGE_NAME

    /**
     * The dollar sign is escaped, so the key is the literal text $title.
     */
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", PAGE_NAME)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from request 111, the login screen started by the daily listener for
        // signed-out users, reloads the page.
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            stateHelper.showLoading()
            viewModel.requestMissionPage()
        }
    }

    override fun onDestroyView() {
        // The adapter is detached before super and the subscriptions are cleared after it, so no
        // stream touches binding once the view is gone.
        binding!!.list.adapter = null
        super.onDestroyView()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // For example, with waitSeconds 15 and a return after 20 s, 20000 > 15000, so the mission
        // is reported: on finishClaimSubject for daily entries and on finishMissionSubject for the
        // rest. A return after 10 s reports nothing. Either way, pendingAd is cleared.
        pendingAd?.apply {
            if (adStartTime > 0) {
                if (System.currentTimeMillis() - adStartTime > waitSeconds * 1_000L) {
                    if (daily) {
                        viewModel.finishClaimSubject.onNext(this)
                    } else {
                        viewModel.finishMissionSubject.onNext(this)
                    }
                }
            }
            pendingAd = null
        }
        // Closes the dialog that was shown just before leaving for the timed action.
        if (loadingDialog.isShowing) loadingDialog.dismiss()
        if (resumeRefreshPending) {
            resumeRefreshPending = false
            // No reload runs when a mission was being timed; adStartTime still holds its value
            // here because it is reset only below.
            if (adStartTime == 0L) {
                stateHelper.showLoading()
                viewModel.requestMissionPage()
            }
        }
        adStartTime = 0L
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadingDialog = LoadingDialog(requireContext())

        // The retry button shows the loading view and asks for the page again.
        stateHelper = StatusLayoutController(binding!!.status).apply {
            bindLifecycle(viewLifecycleOwner)
            showErrorWithRetry(getString(R.string.error_hint_text_common),
                View.OnClickListener {
                    stateHelper.showLoading()
                    viewModel.requestMissionPage()
                }
            )
        }
        controller = MissionController().apply {
            setAdvancedTitle(getString(R.string.rewards_advanced_title))
            setDailyTitle(getString(R.string.rewards_daily_title))
        }
        binding!!.list.apply {
            adapter = controller.adapter
            layoutManager = LinearLayoutManager(this@RewardsFragment.context)
            // With no item animator, controller updates redraw rows without change animations.
            itemAnimator = null
        }
        binding!!.toolbar.setNavigationOnClickListener(View.OnClickListener {
            requireActivity().finish()
        })
        // The spinner stops only when checkInSubject emits.
        binding!!.refresh.setOnRefreshListener {
            viewModel.requestMissionPage()
        }
        // The controller checks in through this fragment (its loading dialog and view model), or
        // sends a signed-out user to log in first.
        controller.setOnSignListener(ActionHandler(this, 0))
        // A user id above zero counts as signed in; any other value starts the login intent for
        // result 111.
        controller.setOnDailyListener { missionDaily ->
            if (AppComponents.getUserId() > 0) {
                val action = missionDaily.actionCode
                val url = missionDaily.actionUrl
                // Action code 1008 opens the offerwall. If Tapjoy is not connected, only a toast
                // appears. If content is not ready, contentPending is set so
                // OfferwallPlacementListener can deal with it later. requestContent is called in
                // both cases.
                if (action == 1008) {
                    if (!Tapjoy.isConnected()) {
                        AppUtils.showToast(
                            requireContext(),
                            getString(R.string.rewards_points_failed)
                        )
                    } else {
                        loadingDialogLazy.value.show()
                        if (offerwallPlacement.isContentReady) {
                            offerwallPlacement.showContent()
                        } else {
                            loadingDialogLazy.value.dismiss()
                            contentPending = true
                        }
                        offerwallPlacement.requestContent()
                    }
                } else {
                    val complete = missionDaily.action
                    // For hang_in_the_air, a non-empty URL goes to BannerRouter. Timing starts
                    // only when the router handled it, the entry is daily and the URL starts with
                    // http. An empty URL with action code 7 requests share info, which arrives on
                    // uiStateSubject.
                    if (complete == "hang_in_the_air") {
                        try {
                            if (url.isNotEmpty()) {
                                if (BannerRouter().handleActions(
                                        requireContext(),
                                        missionDaily.actionUrl,
                                        PAGE_NAME
                                    )
                                ) {
                                    if (missionDaily.daily && url.startsWith("http")) {
                                        loadingDialog.setMessage(getString(R.string.loading_message))
                                        loadingDialog.show()
                                        adStartTime = System.currentTimeMillis()
                                        pendingAd = missionDaily
                                    }
                                }
                            } else {
                                if (missionDaily.actionCode == 7) {
                                    viewModel.getShareInfo()
                                    i_2.Q("")
                                }
                            }
                            // Set whether or not the router handled the action, so returning
                            // always refreshes the page.
                            resumeRefreshPending = true
                        } catch (e: Exception) {
                            // Undoes any dialogs and timing that were started. isInitialized keeps
                            // this step from building the lazy dialog just to dismiss it.
                            if (loadingDialog.isShowing) loadingDialog.dismiss()
                            if (loadingDialogLazy.isInitialized()) loadingDialogLazy.value.dismiss()
                            pendingAd = null
                            adStartTime = 0L
                            AppUtils.showToast(
                                requireContext(),
                                getString(R.string.error_hint_text_common)
                            )
                        }
                    } else if (complete == "receive") {
                        loadingDialog.messageText = "Claiming reward"
                        loadingDialog.show()
                        viewModel.missionSubject.onNext(missionDaily)
                    }
                }
            } else {
                val intent = d_2.z(requireContext())
                intent.putExtra("source_page", PAGE_NAME)
                startActivityForResult(intent, 111)
            }
        }
        controller.setOnToActiveCenterListener {
            val context = requireContext()
            context.startActivity(Intent(context, ActivityCenterActivity::class.java))
        }
        controller.setOnAdClickedListener {
            showRewardedAd(PAGE_NAME)
        }
        // Page load results: success stores vouchers and fills the check-in panel and the
        // missions, and shows content even when data is null. Loading and error states switch the
        // status layout.
        val missionPage = viewModel.checkInSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { checkIn ->
                binding!!.refresh.isRefreshing = false
                val state = checkIn.state
                if (state == SuccessState) {
                    checkIn.data?.let {
                        vouchers = it.checkIn.vouchers.toInt()
                        controller.setCheckIn(it.checkIn)
                        setMissions(it.mission)
                    }
                    stateHelper.showContent()
                } else if (state == LoadingStatus) {
                    stateHelper.showLoading()
                } else if (state is ComponentError) {
                    stateHelper.showError()
                    stateHelper.setErrorDesc(ErrorMessages.describe(requireContext(), state.message, state.code))
                }
            }
            .subscribe()
        // Check-in result: success shows the recommendation dialog only when data is present, then
        // reloads the page, marks today as checked and logs the check-in events with the day
        // count.
        val checkInResult = viewModel.claimSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                loadingDialog.dismiss()
                val state = result.state
                if (state == SuccessState) {
                    result.data?.let { recommend ->
                        val dialog = CheckInSuccessDialogFragment()
                        val title = getString(R.string.welfare_check_in_success_title)
                        dialog.position = vouchers
                        dialog.dialogRecommend = recommend
                        dialog.title = title
                        dialog.show(parentFragmentManager, null)
                    }
                    viewModel.requestMissionPage()
                    controller.markChecked()
                    AppUtils.showToast(requireContext(), getString(R.string.welfare_check_in_success_text))
                    controller.getCheckedDays()
                    i_2.a.logEventSafely("fb_mobile_level_achieved")
                    i_2.b.analytics.logEvent("level_up", null)
                    val days = controller.getCheckedDays()
                    val properties = JSONObject()
                    properties.put("days", days)
                    properties.put("vouchers", vouchers)
                    SensorsAnalytics.saInstance.track("check_in", properties)
                } else if (state is ComponentError) {
                    AppUtils.showToast(
                        requireContext(),
                        ErrorMessages.describe(requireContext(), state.message, state.code)
                    )
                }
            }
            .subscribe()
        // Reward claim result: on success the mission with the returned id is marked finished,
        // using id 0 when data is null.
        val missionResult = viewModel.rewardSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                loadingDialog.dismiss()
                val state = result.state
                if (state == SuccessState) {
                    AppUtils.showToast(requireContext(), "Success")
                    controller.markFinished(result.data?.id ?: 0)
                } else if (state is ComponentError) {
                    AppUtils.showToast(
                        requireContext(),
                        ErrorMessages.describe(requireContext(), state.message, state.code)
                    )
                }
            }
            .subscribe()
        // Each user info emission updates the controller's checked-in flag.
        val user = viewModel.toastSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { userInfo ->
                controller.updateCheckStatus(userInfo.checkedIn)
            }
            .subscribe()
        // Timed mission result: on success the mission with the returned id is marked ready, using
        // 0 when data is null.
        val finishMission = viewModel.shareSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                val state = result.state
                if (state == SuccessState) {
                    AppUtils.showToast(requireContext(), getString(R.string.mission_rewards_ad_success))
                    controller.markReady(result.data?.id ?: 0)
                } else if (state is ComponentError) {
                    AppUtils.showToast(
                        requireContext(),
                        ErrorMessages.describe(requireContext(), state.message, state.code)
                    )
                }
            }
            .subscribe()
        // Share info result: the lazy dialog stays up while loading; on success the info is shared
        // as text, and on error a toast appears.
        val shareInfo = viewModel.uiStateSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                val state = result.state
                if (state is LoadingStatus) {
                    loadingDialogLazy.value.show()
                } else if (state is SuccessState) {
                    loadingDialogLazy.value.dismiss()
                    result.data?.let { info ->
                        AppUtils.shareText(requireContext(), info.title, info.desc, info.link, null)
                        m_2.j()
                    }
                } else if (state is ComponentError) {
                    loadingDialogLazy.value.dismiss()
                    AppUtils.showToast(
                        context,
                        ErrorMessages.describe(requireContext(), state.message, state.code)
                    )
                }
            }
            .subscribe()
        val animTimer = viewModel.pointsSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { }
            .subscribe()
        // Replaces the mission lists without touching the check-in panel.
        val reusedMissionResult = viewModel.refreshSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { benefits ->
                setMissions(benefits)
            }
            .subscribe()
        // Keeping all eight subscriptions here lets onDestroyView end them together.
        disposables.addAll(
            missionPage,
            checkInResult,
            missionResult,
            user,
            finishMission,
            shareInfo,
            animTimer,
            reusedMissionResult
        )

        // The placement holds this fragment through its listener. Content is prefetched only when
        // Tapjoy is already connected; otherwise it is requested when the user taps.
        Tapjoy.setActivity(requireActivity())
        offerwallPlacement = Tapjoy.getPlacement("Mission", OfferwallPlacementListener(this))
        if (Tapjoy.isConnected()) {
            offerwallPlacement.requestContent()
        }
    }

    /**
     * Daily entries are flagged daily and advanced entries with an empty adId join them in one
     * list, while once entries form their own list. For example, 3 daily and 4 advanced entries,
     * one of which has an adId, give a daily list of 6.
     */
    fun setMissions(benefits: BenefitsResult) {
        mutableListOf<MissionDaily>().apply {
            addAll(benefits.daily.map {
                it.toMissionDaily().apply { daily = true }
            })
            addAll(benefits.advanced.map { it.toMissionDaily() }.filter { it.adId.isEmpty() })
            controller.setDailyList(this)
        }
        controller.setOnceList(benefits.once.map { it.toMissionDaily() })
    }

    companion object {
        /**
         * Serves as the page key for ad configs, the screen URL, the tracked title and the router
         * source.
         */
        const val PAGE_NAME = "lottery"
    }
}
