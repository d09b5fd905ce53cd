/*
 * Registers the saved push token with the server in background work, but only when the first
 * library row maps to a book model. A failed request asks WorkManager to retry, and every other
 * path reports success.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.facebook.appevents.g
import com.elritix.data.database.AppDatabase
import group.deny.goodbook.injection.AppComponents
import kotlinx.coroutines.coroutineScope
import yb.BookEntityMapper

class PushRegisterWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        val store = AppComponents.createRankRepository().coreStore
        val libBook = (store.databaseStore.db.target as AppDatabase).getLibraryDao().getFirst()
        // Only register the push token once the library holds a book
        if (libBook?.let { BookEntityMapper.toModel(it) } != null) {
            val pushId = g.b.getString("fcm_token", "") ?: ""
            // blockingGet on the completable returns the error, or null on completion, so a
            // non-null value means registration failed.
            if (store.networkStore.api.registerPushToken(pushId).ignoreElement().blockingGet() != null) {
                return@coroutineScope Result.Retry()
            }
        }
        Result.success()
    }
}
