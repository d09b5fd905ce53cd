/*
 * Loads the bookshelf library from the reading repository in the background, succeeding when the
 * load completes and failing when it reports an error.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import group.deny.goodbook.injection.AppComponents
import kotlinx.coroutines.coroutineScope

// 读取书架信息
class InitBookshelfWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val repository = AppComponents.createReadingRepository()
        // Blocks the worker's coroutine until the load is done, and a non-null value is the error.
        val error = repository.initBookLibrary().blockingGet()
        if (error != null) Result.failure()
        else Result.success()
    }
}
