/*
 * Syncs reading history for a signed-in user. Local read logs that have progress are uploaded to
 * the cloud, and the rest are deleted there. After both calls finish, the cloud history is pulled,
 * local downloads are cleared and the pulled book ids are fetched onto the shelf. The RxJava chain
 * is run with blockingGet inside the worker, and any error in it turns into a retry.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import group.deny.goodbook.injection.AppComponents
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.coroutineScope
import yb.BookEntityMapper
import app.model.MessageResult
import com.elritix.data.BookDataRepository

class BookHistoryPullWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return coroutineScope {
            val userId = AppComponents.getUserId()
            // Without a user there is nothing to sync, and reporting success keeps WorkManager
            // from rescheduling.
            if (userId <= 0) return@coroutineScope Result.success()
            val repository = AppComponents.createHistoryRepository()
            // step 1 push book read history to cloud
            val readLogs = repository.localReadLog()
            val readHistoryList = arrayListOf<String>()
            val unReadHistoryList = arrayListOf<String>()
            for (info in readLogs) {
                val bookId = info.bookId
                val chapterId = info.chapterId
                val offset = info.offset

                // A log counts as read only when both chapter and offset are positive. For
                // example, book 12, chapter 3, offset 450 becomes "12_3_450", while a chapter of 0
                // sends just "12" for deletion.
                if (chapterId > 0 && offset > 0) {
                    readHistoryList.add("${bookId}_${chapterId}_$offset")
                } else {
                    unReadHistoryList.add("$bookId")
                }
            }
            // An empty list skips the network call with an immediate placeholder, so the zip below
            // still emits.
            val first = if (readHistoryList.isEmpty()) {
                Single.just(MessageResult(0, "", "", 0))
            } else {
                repository.saveCloudHistory(readHistoryList)
            }

            val second = if (unReadHistoryList.isEmpty()) {
                Single.just(MessageResult(0, "", "", 0))
            } else {
                repository.deleteCloudHistory(unReadHistoryList)
            }

            // zip waits for both the upload and the delete, and the combined value is ignored by
            // the pull that follows.
            val response = Single.zip(
                first, second,
                BiFunction<MessageResult, MessageResult, MessageResult> { _, t2 -> t2 })
                .flatMap { BookEntityMapper.createSingle(repository) }
                .doOnSuccess {
                    // Runs only after the pull succeeds. If the pulled id list is empty, the
                    // filter then ends the chain without a shelf request, which still counts as
                    // success.
                    repository.deleteAllDownloads()
                }
                .filter { it.isNotEmpty() }
                .flatMapSingleElement { repository.getBookBatchShelf(it.toIntArray(), false) }
                .ignoreElement()
                .blockingGet()
            // Completable.blockingGet returns null on completion and the error otherwise, so any
            // failed step leads to a retry.
            return@coroutineScope if (response === null) {
                Result.success()
            } else Result.retry()
        }
    }
}

/** Pulls the cloud reading history into the local records: the ids of the books it holds. */
private fun BookEntityMapper.createSingle(repository: BookDataRepository) = repository.pullCloudHistory(0, "", "")
