/*
 * Builds the Epoxy model list for the rewards mission screen from state pushed in through setters:
 * a check-in block, an ad block, groups for once-only and daily missions, and a closing rule row.
 * Setters that change shown data call requestModelBuild, and buildModels reads the current fields,
 * leaving out any block whose data is still null. markReady, markFinished and markChecked replace
 * a mission or sign entry in the stored lists and rebuild, so a status change shows without a
 * reload. buildModels also records today's index in the sign list, which markChecked reads, so a
 * build with check-in data must come before markChecked.
 */
package com.dorteno.app.ui.rewards

import android.os.Bundle

import com.airbnb.epoxy.EpoxyController
import com.dorteno.app.ads.LoadingState
import com.dorteno.app.ui.activitycenter.OnAdClickedListener
import com.dorteno.app.ui.dialog.NormalRulesDialog
import com.dorteno.app.ui.rewards.epoxy.MissionDailyItemModel_
import com.dorteno.app.ui.rewards.epoxy.missionAdItemModel
import com.dorteno.app.ui.rewards.epoxy.missionCheckInItemModel
import com.dorteno.app.ui.rewards.epoxy.missionGroupModel
import com.dorteno.app.ui.rewards.epoxy.missionRuleItemModel

import vc.AdConfig
import app.model.MissionDaily
import app.model.CheckInInfo as WelfareSignList

import dmw.comicworld.app.R

import group.deny.goodbook.injection.AppComponents

import app.vellerio.ActionHandler as RewardsSignListener

class MissionController : EpoxyController() {

    /**
     * Both titles are lateinit: setAdvancedTitle must run before a build with onceList set, and
     * setDailyTitle before one with dailyList set, or reading them throws.
     */
    private lateinit var advancedTitle: String
    private lateinit var dailyTitle: String
    /**
     * Kept as mutable copies so the mark methods can replace entries in place.
     */
    private var onceList: MutableList<MissionDaily>? = null
    private var dailyList: MutableList<MissionDaily>? = null
    private var dailyListener: ((MissionDaily) -> Unit)? = null
    private var sign: WelfareSignList? = null
    private var signListener: RewardsItem? = null
    /**
     * Number of sign entries with status "signed"; only markChecked updates it, so it stays 0
     * until then.
     */
    private var mCheckedDays = 0
    var loadingState: LoadingState = LoadingState.LOADING
    private var ad: AdConfig? = null
    private var adClickedListener: OnAdClickedListener? = null
    private var toActiveCenterListener: (() -> Unit)? = null
    /**
     * Index of today's entry in the sign list, set by buildModels; it is -1 when no entry's date
     * equals todayDate.
     */
    private var mCurrentPosition = 0

    fun getAd(): AdConfig? = ad

    /**
     * Rebuilds only once check-in data exists; before that the ad waits for a build triggered by
     * another setter.
     */
    fun setAd(ad: AdConfig) {
        this.ad = ad
        if (sign != null) requestModelBuild()
    }

    fun getCheckedDays(): Int = mCheckedDays

    fun setAdvancedTitle(title: String) {
        advancedTitle = title
    }

    fun setDailyTitle(title: String) {
        dailyTitle = title
    }

    /**
     * Copying the input keeps the mark methods' in-place edits away from the caller's list.
     */
    fun setOnceList(onceList: List<MissionDaily>) {
        this.onceList = onceList.toMutableList()
        requestModelBuild()
    }

    fun setDailyList(dailyList: List<MissionDaily>) {
        this.dailyList = dailyList.toMutableList()
        requestModelBuild()
    }

    fun setOnAdClickedListener(adClickedListener: OnAdClickedListener) {
        this.adClickedListener = adClickedListener
    }

    fun setOnDailyListener(dailyListener: (MissionDaily) -> Unit) {
        this.dailyListener = dailyListener
    }

    fun setOnSignListener(signListener: RewardsItem) {
        this.signListener = signListener
    }

    fun setOnToActiveCenterListener(toActiveCenterListener: () -> Unit) {
        this.toActiveCenterListener = toActiveCenterListener
    }

    fun updateCheckStatus(isChecked: Boolean) {
    }

    fun setCheckIn(sign: WelfareSignList) {
        this.sign = sign
        requestModelBuild()
    }

    /**
     * Like setAd, this rebuilds only when check-in data is present.
     */
    fun setAdState(state: LoadingState) {
        loadingState = state
        if (sign != null) requestModelBuild()
    }

    /**
     * Negative ids are ignored. In the once-only list every entry with the id becomes "receive";
     * in the daily list only the first match does, and its count goes up by one, e.g. currentCount
     * 2 becomes 3.
     */
    fun markReady(taskId: Int) {
        if (taskId < 0) return
        onceList?.let { list ->
            list.forEachIndexed { index, mission ->
                if (mission.id == taskId) {
                    list[index] = mission.copy(taskStatus = "receive")
                }
            }
            // Rebuilds whenever the once-only list exists, even if no entry matched.
            requestModelBuild()
        }
        dailyList?.let { list ->
            var index = list.indexOfFirst { it.id == taskId }
            if (index > -1) {
                val old = list[index]
                val new = old.copy(
                    currentCount = old.currentCount + 1,
                    taskStatus = "receive"
                )
                // repeatable is carried across by hand, since copy() only transfers
                // primary-constructor properties.
                new.repeatable = old.repeatable
                list[index] = new
                requestModelBuild()
            }
        }
    }

    fun markFinished(taskId: Int) {
        if (taskId < 0) return
        onceList?.let { list ->
            list.forEachIndexed { index, mission ->
                if (mission.id == taskId) {
                    list[index] = mission.copy(taskStatus = "already_received")
                }
            }
            requestModelBuild()
        }
        dailyList?.let { list ->
            var index = list.indexOfFirst { it.id == taskId }
            if (index > -1) {
                val old = list[index]
                // A repeatable daily mission with count left goes back to "hang_in_the_air": with
                // targetCount 3 and currentCount 2 the difference is 1, so it resets; with
                // currentCount 3 it is 0 and the mission becomes "already_received".
                if (old.repeatable && old.targetCount - old.currentCount > 0) {
                    val new = old.copy(taskStatus = "hang_in_the_air")
                    new.repeatable = old.repeatable
                    list[index] = new
                } else {
                    list[index] = old.copy(taskStatus = "already_received")
                }
                requestModelBuild()
            }
        }
    }

    /**
     * Does nothing until check-in data is set. Today's entry is marked "signed" in a copy of the
     * list, the sign object is rebuilt with its other fields unchanged, and signed days are
     * recounted, e.g. two earlier signed days plus today gives 3.
     */
    fun markChecked() {
        val sign = sign ?: return
        val signs = sign.welfareList.toMutableList()
        // Skips the update when today's index is -1 or otherwise out of range.
        if (mCurrentPosition in signs.indices) {
            signs[mCurrentPosition] = signs[mCurrentPosition].copy(status = "signed")
        }
        this.sign = WelfareSignList(
            welfareList = signs,
            bgCover = sign.bgCover,
            todayPremium = sign.todayPremium,
            tomorrowPremium = sign.tomorrowPremium,
            todayDate = sign.todayDate
        )
        mCheckedDays = signs.count { it.status == "signed" }
        requestModelBuild()
    }

    /**
     * The order of the blocks below is the order they appear on screen.
     */
    override fun buildModels() {
        sign?.let { sign ->
            this.mCurrentPosition = sign.welfareList.indexOfFirst { it.date == sign.todayDate }
            missionCheckInItemModel {
                id("missionCheckIn")
                sign(sign)
                todayPosition(mCurrentPosition)
                // Taps on entries already "signed" return at once.
                checkInListener { signItem ->
                    if (signItem.status == "signed") return@checkInListener
                    val listener = signListener
                    if (listener != null) {
                        val userId = AppComponents.getUserId()
                        // Both listeners reach the fragment through this cast chain, which throws
                        // ClassCastException if the stored listener or its target is of another
                        // type.
                        val fragment = (listener as RewardsSignListener).target as RewardsFragment
                        // Logged-in users check in right away, others are sent to login first.
                        if (userId > 0) {
                            fragment.loadingDialog.setMessage(fragment.getString(R.string.mission_checking_in))
                            fragment.loadingDialog.show()
                            fragment.viewModel.checkIn()
                        } else {
                            val intent = com.bumptech.glide.d_2.z(fragment.requireContext())
                            intent.putExtra("source_page", "lottery")
                            fragment.startActivityForResult(intent, 111)
                        }
                    }
                }
                checkRuleListener {
                    val listener = signListener
                    if (listener != null) {
                        val fragment = (listener as RewardsSignListener).target as RewardsFragment
                        val dialog = NormalRulesDialog()
                        val bundle = Bundle()
                        bundle.putString("rule_title", null)
                        bundle.putString("rule_desc", null)
                        dialog.arguments = bundle
                        dialog.show(fragment.parentFragmentManager, null)
                    }
                }
            }
        }
        // The ad block appears only after setAd; without an ad, setAdState changes nothing
        // visible.
        ad?.let {
            missionAdItemModel {
                id("missionAd")
                ad(it)
                adState(loadingState)
                adClickedListener(adClickedListener)
            }
        }
        onceList?.let { list ->
            missionGroupModel {
                id("missionOnceGroup")
                title(advancedTitle)
                models(list.mapIndexed { index, mission ->
                    MissionDailyItemModel_().apply {
                        // Joining mission id and index keeps Epoxy ids distinct even if one list
                        // holds the same mission id twice.
                        id("missionDaily${mission.id} $index")
                        task(mission)
                        // The tapped mission goes to the daily listener; taps are dropped while
                        // none is set.
                        clickListener { dailyListener?.invoke(it) }
                    }
                })
            }
        }
        dailyList?.let { list ->
            missionGroupModel {
                id("missionDailyGroup")
                title(dailyTitle)
                models(list.mapIndexed { index, mission ->
                    MissionDailyItemModel_().apply {
                        id("missionDaily${mission.id} $index")
                        task(mission)
                        clickListener { dailyListener?.invoke(it) }
                    }
                })
            }
        }
        // Built on every pass, whatever data has arrived.
        missionRuleItemModel {
            id("missionRule")
            clickListener { toActiveCenterListener?.invoke() }
        }
    }
}
