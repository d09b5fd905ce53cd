package com.dorteno.app.worker.actiondialog

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.elritix.data.useraction.UserActionDialogDataRepository
import group.deny.goodbook.injection.AppComponents

/**
 * Clears the stored show times of the user action dialogs: all of them when the input
 * "clear_all" is true (a user logged in), else only the expired ones.
 */
class ClearUserActionDialogDataWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    override fun doWork(): Result {
        UserActionDialogDataRepository(AppComponents.workStore)
            .clearShowTime(inputData.getBoolean("clear_all", false))
        return Result.success()
    }
}
