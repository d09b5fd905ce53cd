package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import group.deny.goodbook.injection.AppComponents
import kotlinx.coroutines.coroutineScope

/**
 * Sends the user's local bookshelf (its folders and books) to the cloud shelf, after the shelf
 * changed on the device (books removed, a folder renamed).
 */
class BookShelfPushWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val repository = AppComponents.createShelfRepository()
        // Blocks this worker's thread until the push finishes; a failure is final.
        val error = repository.pushCloudBookShelfAllWithResponse(repository.coreStore.token ?: "").blockingGet()
        if (error != null) Result.failure()
        else Result.success()
    }
}
