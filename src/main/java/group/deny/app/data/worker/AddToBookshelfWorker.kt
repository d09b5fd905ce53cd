/*
 * Adds the book given by the input book_id to the default library and blocks until that finishes.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import group.deny.goodbook.injection.AppComponents
import kotlinx.coroutines.coroutineScope

class AddToBookshelfWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // A missing book_id yields 0, which is still passed on.
        val id = inputData.getInt("book_id", 0)
        // The error from blockingGet means failure, and null means success.
        AppComponents.createShelfRepository().addToDefaultLibrary(id).blockingGet()?.run {
            Result.failure()
        } ?: Result.success()
    }
}
