/*
 * Handles the three buttons of HistoryDeleteDialog by action code: 0 flips the checkbox, 1 closes
 * the dialog, and any other code deletes the entries checked in HistoryFragment's adapter, then
 * closes the dialog. The delete runs a LibraryTaskRunnable on the io scheduler and runs
 * FlagNotifyTask once it completes. Its disposable goes into the view model's disposables.
 */
package com.dorteno.app.ui.history

import android.view.View
import com.dorteno.app.ui.download.FlagNotifyTask
import com.dorteno.app.ui.library.LibraryTaskRunnable
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class DeleteDialogClickListener(
    private val dialog: HistoryDeleteDialog, private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The listener sits on checkBoxGroup, so a tap anywhere on the group toggles the
                // box.
                dialog.binding!!.checkBox.isChecked = !dialog.binding!!.checkBox.isChecked
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                val callback = dialog.callback
                if (callback != null) {
                    // The checkbox state goes to the runnable as its isDeleteFromServer argument;
                    // callback.delegate must be a HistoryFragment, or the cast throws.
                    val isDeleteFromServer = dialog.binding!!.checkBox.isChecked
                    (callback.delegate as HistoryFragment)
                        .let {
                            // With nothing checked, no task starts and no toast shows, but the
                            // dialog still closes below.
                            if (it.adapter.checkedIds.isNotEmpty()) {
                                val viewModel = it.viewModel
                                val idList = it.adapter.checkedIds
                                val disposable = Completable.fromAction(
                                    LibraryTaskRunnable(idList, 2, viewModel, isDeleteFromServer)
                                )
                                    .subscribeOn(Schedulers.io())
                                    .doOnComplete(FlagNotifyTask(viewModel, 2))
                                    .subscribe()
                                viewModel.disposables.add(disposable)
                                // The toast shows as soon as the task is subscribed, before it
                                // completes.
                                AppUtils.showToast(it.requireContext(), it.getString(R.string.delete_successful))
                            }
                        }
                }
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
