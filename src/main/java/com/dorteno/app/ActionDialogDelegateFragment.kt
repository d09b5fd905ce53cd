/*
 * Decides whether to show a promotional action dialog for one page, then shows it from a headless
 * fragment. onCreate reads the page from the arguments and checks the cached per-page
 * configuration on the application component. A fresh cache for the current user goes straight to
 * showPageActions; otherwise a background worker is enqueued and its result observed. Pages
 * flagged for refresh are re-requested through the view model, whose subject (subscribed in
 * onAttach) writes the new data into the shared page map and retries the entry action.
 * tryShowAction filters by time window, layout type and show mode before showActionDialog builds,
 * shows, logs and records the dialog.
 */
package com.dorteno.app

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.applovin.impl.y9_2
import com.facebook.appevents.i_2
import com.dorteno.app.view.actiondialog.ActionDialog
import com.dorteno.app.view.actiondialog.UserActionDialog
import com.dorteno.app.view.actiondialog.DialogType6
import com.dorteno.app.view.actiondialog.ExitActionDialog
import com.dorteno.app.view.actiondialog.TypedActionDialog
import com.dorteno.app.worker.actiondialog.ActionDialogWorker
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dmw.comicworld.app.R
import app.binding.UserActionDialogBinding2
import group.deny.goodbook.injection.AppComponents
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import model.ActionDetail
import model.UserActionDialogData
import model.UserActionPopData
import kotlin.LazyThreadSafetyMode

@SensorsDataIgnoreTrackAppViewScreen
class ActionDialogDelegateFragment : Fragment() {

    private val mViewModel by viewModels<BaseFragmentViewModel> { ViewModelFactory(0) }
    /**
     * Empty until onCreate reads the "page" argument; while it is empty, tryExit returns false
     * unless fromApp is true.
     */
    var page: String = ""
    private val mDisposable by lazy { CompositeDisposable() }

    /**
     * The cast requires the application to be DortenoApplication, and requireContext means the
     * first access must happen while attached.
     */
    val app by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        requireContext().applicationContext as DortenoApplication
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Clearing before subscribing stops repeated attaches from stacking subscriptions on the
        // same subject.
        mDisposable.clear()
        mViewModel.subject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Keeps the existing entry's needsRefresh flag (true when the page had no entry)
                // and replaces only its data.
                app.appComponent?.pages?.put(
                    it.page,
                    UserActionPopData(
                        app.appComponent?.pages?.get(it.page)?.needsRefresh ?: true,
                        it.data
                    )
                )
                // As in showPageActions, "APP" uses the foreground action and every other page
                // uses enter.
                app.appComponent?.pages?.get(it.page)?.let { data ->
                    if (it.page == "APP") {
                        tryShowAction(it.page, data, "foreground")
                    } else {
                        tryShowAction(it.page, data, "enter")
                    }
                }

            }.also { mDisposable.add(it) }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining the instance keeps the fragment across configuration changes, so loadAction is
        // not repeated on each rotation.
        retainInstance = true
        page = arguments?.getString("page") ?: ""
        loadAction(page)
    }

    override fun onDestroy() {
        mDisposable.clear()
        super.onDestroy()
    }

    fun tryExit(fromApp: Boolean, isFree: Boolean): Boolean {
        val page = if (fromApp) "APP" else this.page
        val appData = app.appComponent?.pages?.get(page)
        // The reader page offers an exit action only when isFree is true.
        if (page.isEmpty() || app.appComponent == null || appData == null || (!isFree && page == "reader")) return false
        // Returns true only when an exit dialog was actually shown, which tells the caller to hold
        // back its own exit.
        val exit = app.appComponent?.pages?.get(page)?.let {
            tryShowAction(
                page, it,
                if (isFree) "exit_from_unlock" else "exit"
            )
        } ?: false
        return exit
    }
    fun loadAction(page: String) {
        val appData = app.appComponent
        // expireTime is in seconds, so 1,700,000,000 is compared as 1,700,000,000,000 ms; a cache
        // belonging to another user id also forces a reload.
        if (appData != null && appData.expireTime * 1000L > System.currentTimeMillis() && appData.userId == AppComponents.getUserId()) {
            showPageActions(page, appData)
        } else {
            val updateRequest = OneTimeWorkRequestBuilder<ActionDialogWorker>().build()
            WorkManager.getInstance (requireContext ().applicationContext).enqueue (updateRequest)
            // Observed with this fragment as lifecycle owner, so the observer stops when the
            // fragment is destroyed.
            WorkManagerImpl.getInstance (requireContext ().applicationContext).getWorkInfoByIdLiveData(updateRequest.id)
                .observe (this , WorkResultObserver(this, page))
        }
    }

    fun showPageActions(page: String, appData: UserActionDialogData) {
        // A page missing from the configuration does nothing.
        val pageData = appData.pages[page] ?: return
        if (pageData.needsRefresh) { // 页面数据失效，需要刷新
            mViewModel.requestData(page)
        } else if (page == "APP") {
            tryShowAction(page, pageData, "foreground")
        } else {
            tryShowAction(page, pageData, "enter")
        }
    }

    fun tryShowAction(page: String, pageData: UserActionPopData, actionKey: String): Boolean {
        val actionDetail = pageData.actions[actionKey] ?: return false
        val currentTime = System.currentTimeMillis()
        // Both ends are excluded: with start 100 and end 200 seconds, only times strictly between
        // 100,000 and 200,000 ms pass.
        if (currentTime <= actionDetail.startTime * 1000L || currentTime >= actionDetail.endTime * 1000L) {
            return false
        }
        if (actionDetail.layoutType !in 1..6) {
            return false
        }
        // blockingFirst holds the calling thread until the repository emits the stored show time
        // for this action id.
        val pageShowTime = mViewModel.repository.getUserActionDialogPageShowTime(actionDetail.id)
            .subscribeOn(Schedulers.io())
            .blockingFirst()
        val lastTime = pageShowTime.showTime

        // Mode 2 repeats after an interval: lastTime 1,000 s and interval 3,600 s block until now
        // passes 4,600,000 ms. Mode 1 shows once ever, and a lastTime of 0 means never shown.
        if (actionDetail.showMode == 2) {
            if (lastTime > 0 && (System.currentTimeMillis() - lastTime * 1000L <= actionDetail.intervalSeconds * 1000L)) {
                return false
            }
            showActionDialog(page, actionDetail, actionKey)
        } else if (actionDetail.showMode == 1) {
            if (lastTime > 0) {
                return false
            }
            showActionDialog(page, actionDetail, actionKey)
        } else {
            return false
        }
        // Enter and foreground actions return false even when a dialog was shown.
        return actionKey == "exit" || actionKey == "exit_from_free" || actionKey == "exit_from_vip" || actionKey == "exit_from_unlock"
    }

    fun showActionDialog(pageType: String, detail: ActionDetail, actionKey: String) {
        val activity = requireActivity()
        // Layouts 1 to 3 share TypedActionDialog with variants 0 to 2. Layout 4 starts with an
        // empty item list, layout 5 inflates its own type-5 layout, and layout 6 is a
        // DialogFragment.
        val dialog: UserActionDialog? = when (detail.layoutType) {
            1 -> TypedActionDialog(activity, 0)
            2 -> TypedActionDialog(activity, 1)
            3 -> TypedActionDialog(activity, 2)
            4 -> ExitActionDialog(activity)
                    .apply {
                        this.itemIds = ArrayList()
                    }
            5 -> ActionDialog(activity)
                    .apply {
                        this.binding = UserActionDialogBinding2.bind(
                            LayoutInflater.from(context)
                                .inflate(R.layout.dialog_user_action_type5, null, false)
                        )
                        this.page = ""
                    }
            6 -> DialogType6()
            else -> null
        }
        dialog?.setPage(pageType)
        val eventId = detail.id.toString()
        dialog?.setPrimaryListener(y9_2(actionKey, 1, pageType, this))
        dialog?.bindDetail(detail)
        dialog?.setSecondaryListener(y9_2(this, 2, detail, dialog))
        // A DialogFragment must be shown through the child fragment manager; either path logs the
        // same show event with position and event id.
        if (dialog is DialogFragment) {
            dialog.show(childFragmentManager, "DialogType6")
            i_2.a.logEvent(bundleOf("position" to pageType, "event_id" to eventId), "event_dialog_show")
        } else if (dialog != null) {
            dialog.show()
            i_2.a.logEvent(bundleOf("position" to pageType, "event_id" to eventId), "event_dialog_show")
        }
        // The recorded time feeds the lastTime check in tryShowAction on later calls.
        mViewModel.updateShowTime(detail.id)
    }
}
