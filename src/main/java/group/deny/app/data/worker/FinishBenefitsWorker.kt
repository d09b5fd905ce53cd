/*
 * Reports completion of a benefits task to the order repository for a signed-in user, blocking
 * until the call ends; the work fails only when that call reports an error.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import group.deny.goodbook.injection.AppComponents

class FinishBenefitsWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // A user id of 0 counts as no user, and the work succeeds without sending any request.
        if (AppComponents.getUserId() == 0) {
            return Result.success()
        }
        val repository = AppComponents.createOrderRepository()
        val taskId = 17
        // ignoreElement().blockingGet() returns the error as a Throwable, or null on completion,
        // so a non-null value means the call failed.
        return if (repository.finishBenefits(taskId).ignoreElement().blockingGet() != null) {
            Result.failure()
        } else {
            Result.success()
        }
    }
}
