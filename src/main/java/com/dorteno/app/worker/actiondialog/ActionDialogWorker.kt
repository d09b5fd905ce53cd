package com.dorteno.app.worker.actiondialog

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dorteno.app.DortenoApplication
import com.elritix.data.useraction.UserActionDialogDataRepository
import group.deny.goodbook.injection.AppComponents
import model.UserActionDialogData

/**
 * Fetches the user action pops of every page for the current user and keeps them on the
 * Application, where the screens read them once the work has succeeded. A failed fetch fails the
 * work and keeps the old pops.
 */
class ActionDialogWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    override fun doWork(): Result {
        val data = UserActionDialogDataRepository(AppComponents.workStore)
            .getUserActionDialogData()
            .blockingGet() as UserActionDialogData
        data.userId = AppComponents.getUserId()
        (applicationContext as DortenoApplication).appComponent = data
        return Result.success()
    }
}
