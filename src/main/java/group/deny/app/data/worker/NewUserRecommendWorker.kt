/*
 * Requests the new-user recommended books through the reading repository's cached lookup in the
 * background, succeeding only if the stream finishes without error.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import group.deny.goodbook.injection.AppComponents
import io.reactivex.Completable
import kotlinx.coroutines.coroutineScope

// 读取新人推荐书籍
class NewUserRecommendWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val repository = AppComponents.createReadingRepository()
        // Waits for the publisher to complete and drops its items, so only completion or error
        // matters, and blockingGet returns that error or null.
        val error = Completable.fromPublisher(
            repository.getRecommendWithCache("open_new_user_books", null, null)
        ).blockingGet()
        if (error != null) Result.failure()
        else Result.success()
    }
}
