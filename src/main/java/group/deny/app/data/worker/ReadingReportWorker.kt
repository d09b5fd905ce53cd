/*
 * Uploads a reading report for the current user in background work, treating a missing user as
 * nothing to do and asking for a retry when the upload fails.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import group.deny.app.util.AppUtils
import group.deny.goodbook.injection.AppComponents
import kotlinx.coroutines.coroutineScope

class ReadingReportWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        val userId = AppComponents.getUserId()
        // Ids of zero or below report success, so no retry is scheduled.
        if (userId <= 0) {
            return@coroutineScope Result.success()
        }
        val report = AppComponents.createHistoryRepository()
            .uploadReadingReport(userId, (AppUtils.getDayStartMillis(System.currentTimeMillis()) / 1000).toInt(), true)
        if (report.ignoreElement().blockingGet() == null) Result.success() else Result.Retry()
    }
}
