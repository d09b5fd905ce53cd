/*
 * Refreshes offline packages in the background and asks WorkManager to retry on a false result or
 * on any throwable.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import zensalio.ZensaLioManager

class H5OfflineCheckWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        // Attempts 0 to 3 run, so there are at most four tries, and a run with attempt count 4
        // fails.
        if (runAttemptCount > 3) return Result.failure()
        return try {
            val result = ZensaLioManager(3).refreshOfflinePackages()
            if (result) Result.success() else Result.retry()
        } catch (e: Throwable) {
            Result.retry()
        }
    }
}
