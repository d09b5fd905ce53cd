/*
 * Refreshes the ads configuration in a WorkManager job. The fetch is skipped while the last update
 * is recent, unless EXTRA_IGNORE_CACHE is true.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import group.deny.app.util.AppUtils
import group.deny.goodbook.injection.AppComponents

class AdsConfigSyncWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {

        val ignoreCache = inputData.getBoolean("EXTRA_IGNORE_CACHE", false)
        val repository = AppComponents.createAdsRepository()
        val updateTime = repository.getAdsConfigUpdateTime()

        // All three checks must hold to skip the fetch: updated today, less than one hour old, and
        // no ignore flag. For example, an update 30 minutes ago skips, and one 61 minutes ago
        // fetches.
        if (AppUtils.isToday(updateTime) &&
            updateTime + cacheDurationMillis > System.currentTimeMillis() && !ignoreCache
        ) {
            return Result.success()
        }

        // ignoreElement drops the fetched value, so only an error, returned by blockingGet, turns
        // into failure.
        return repository.fetchAdsConfig().ignoreElement().blockingGet()?.run {
            Result.failure()
        } ?: Result.success()
    }

    /**
     * The cache duration.
     */
    val cacheDurationMillis: Long = 1000 * 60 * 60L
}
