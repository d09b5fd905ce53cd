package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import group.deny.goodbook.injection.AppComponents

/**
 * Brings the user's cloud bookshelf onto the device after a sign-in (WorkerActionReceiver enqueues
 * it by name): the books of the cloud shelf that have no local row are fetched and put on the shelf.
 */
class BookshelfPullWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val repository = AppComponents.createShelfRepository()
        val error = repository.pullCloudBookShelfAllWithResponse(PAGE_SIZE, repository.coreStore.cacheStore.getSection().toString())
            .blockingGet()
        // a failed pull is tried again later, as the history sync is
        return if (error == null) Result.success() else Result.retry()
    }

    companion object {
        /** The books asked for at once: the whole shelf. */
        const val PAGE_SIZE = 1000
    }
}
