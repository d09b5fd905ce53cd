/*
 * Base for activities that route the back key through an optional action-dialog delegate fragment
 * and gate actions behind login. On each start, a VIP user may trigger a daily rewards work
 * request whose output opens a dialog. handleBackPress lets the delegate show a page action or
 * handle exit before the system default runs, and onKeyDown sends the back key into that same
 * path. The delegate is found once, lazily, by its fragment tag.
 */
package com.dorteno.app

import android.content.Intent
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import com.dorteno.app.ui.login.LoginActivity
import com.dorteno.app.ui.rewards.VipRewardsDialog
import group.deny.app.util.AppUtils
import group.deny.goodbook.injection.AppComponents

/**
 * Base activity with vip check
 */
abstract class BaseActivity : BaseConfigActivity() {

    companion object {
        /**
         * Inline, so a return inside starter can leave the calling function. A logged-out user
         * gets LoginActivity instead, and starter never runs.
         */
        inline fun runIfLoggedIn(activity: BaseActivity, starter: () -> Unit) {
            if (AppComponents.isUserLoggedIn()) {
                starter()
            } else {
                activity.startActivity(Intent(activity, LoginActivity::class.java))
            }
        }

        /**
         * Returns true when the back press was consumed, and always false when no delegate
         * fragment exists. With checkActions, the current page's action is tried first, with
         * reason "exit_from_free" or "exit_from_vip" chosen by free. The || short-circuit means
         * tryExit runs only if no action was shown.
         */
        fun BaseActivity.handleBackPress(
            free: Boolean = false,
            forceExit: Boolean = false,
            checkActions: Boolean = false,
            fromDialog: Boolean = false
        ): Boolean {
            var intercepted = false
            val actionDialogFragment = actionDialogFragment
            if (actionDialogFragment is ActionDialogDelegateFragment) {
                if (checkActions) {
                    val page = actionDialogFragment.page
                    val actionData = actionDialogFragment.app.appComponent

                    // An empty page or absent component data skips the action, so the outcome
                    // rests on tryExit.
                    val fromBackPress = if (page.isEmpty() || actionData == null) {
                        false
                    } else {
                        val actionDetail = actionData.pages[page]
                        if (actionDetail == null) {
                            false
                        } else {
                            actionDialogFragment.tryShowAction(
                                page,
                                actionDetail,
                                if (free) {
                                    "exit_from_free"
                                } else {
                                    "exit_from_vip"
                                }
                            )
                        }
                    }

                    if (fromBackPress || actionDialogFragment.tryExit(forceExit, fromDialog)) {
                        intercepted = true
                    }
                } else {
                    intercepted = actionDialogFragment.tryExit(forceExit, fromDialog)
                }
            }
            return intercepted
        }
    }

    override fun onBackPressed() {
        if (!handleBackPress()) {
            super.onBackPressed()
        }
    }

    /**
     * Returning true for the back key keeps super from also handling it, so onBackPressed alone
     * decides.
     */
    final override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    final override fun onStart() {
        super.onStart()
        val taskRepository = AppComponents.createTaskRepository()
        val lastCheckTime = taskRepository.getLastVipRewardsTime()
        val now = System.currentTimeMillis()
        // Runs the VIP daily rewards worker at most once a day and shows the rewards once it succeeds
        if (AppComponents.isVipUser() && (lastCheckTime == 0L || !AppUtils.isSameDay(
                lastCheckTime,
                now
            ))
        ) {
            // Unique work under one name with REPLACE means a second start replaces the pending
            // request instead of queueing another.
            val worker = com.facebook.appevents.m_2.g("GetVipDailyRewardsWorkerFox", null)
            com.facebook.appevents.m_2.a.beginUniqueWork(
                "GetVipDailyRewardsWorkerFox",
                ExistingWorkPolicy.REPLACE,
                worker
            ).enqueue()
            // The activity is the lifecycle owner, so observation stops when it is destroyed.
            com.facebook.appevents.m_2.a.getWorkInfoByIdLiveData(worker.id).observe(this) {
                if (it != null && it.state == WorkInfo.State.SUCCEEDED) {
                    val out = it.outputData.getString("OUTPUT_STR")
                    if (out != null) {
                        // Example: "5,coins,x" splits into three parts and shows the dialog with
                        // "5" and "coins"; "0,coins,x" or "5,coins" shows nothing.
                        val s = out.split(",")
                        if (s.size > 2 && s[0] != "0") {
                            VipRewardsDialog(s[0], s[1]).show(supportFragmentManager, "VipRewardsDialog")
                        }
                    }
                }
            }
        }
    }

    /**
     * Looked up on first access only: a null result stays null even if the fragment is added
     * later.
     */
    val actionDialogFragment: Fragment? by lazy {
        supportFragmentManager.findFragmentByTag("ActionDialogDelegateFragment")
    }
}
