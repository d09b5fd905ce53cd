package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import group.deny.goodbook.injection.AppComponents

/**
 * Keeps the chapters the signed-in user has shielded (reported) on the device, after a sign-in
 * (WorkerActionReceiver enqueues it by name); the reader leaves them out.
 */
class ShieldChapterWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result =
        if (AppComponents.createUserRepository().getUserShieldList().blockingGet() == null) Result.success() else Result.retry()
}
