/*
 * Reports an ad conversion from a WorkManager job. The job's input data plus the install time go
 * into a string map, which is sent through reportAdConvert unless the cached report_ad_convert
 * flag is false. The worker then blocks until the Completable ends.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.elritix.data.DelegatingAction
import group.deny.goodbook.injection.AppComponents
import io.reactivex.Completable
import kotlinx.coroutines.coroutineScope

class AdCovertWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val params = mutableMapOf<String, String>().apply {
            // Every input value is cast to String, so an input entry of any other type throws.
            inputData.keyValueMap.forEach { (key, value) -> put(key, value as String) }
            val packageInfo =
                applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)
            // firstInstallTime is in milliseconds and is sent in whole seconds, e.g. 5999 becomes
            // "5".
            put("ndl_install_time", (packageInfo.firstInstallTime / 1000).toString())
        }
        val repository = AppComponents.createChapterRepository()
        val store = repository.coreStore
        val completable = if (store.cacheStore.getBoolean("report_ad_convert", true)) {
            store.networkStore.api.reportAdConvert(params).doOnComplete(DelegatingAction(repository, 0))
        } else {
            Completable.complete()
        }
        // blockingGet returns the error Throwable, or null on completion, so non-null maps to
        // failure.
        completable.blockingGet()?.run {
            Result.failure()
        } ?: Result.success()
    }
}
