package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.bumptech.glide.Glide
import group.deny.goodbook.injection.AppComponents

/**
 * Fetches the splash acts when the main screen is set up (MainActivity enqueues it by name) and
 * preloads the first act's image: once it has loaded, SplashActOperationListener stores the act
 * for the splash of a later start.
 */
class SplashActWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val acts = try {
            AppComponents.createOrderRepository().requestSplashActOperation().blockingGet()
        } catch (e: Throwable) {
            // a failed request is tried again later, as the shelf pull is
            return Result.retry()
        }
        if (acts.operations.isNotEmpty()) {
            Glide.with(applicationContext)
                .load(acts.operations[0].image)
                .listener(SplashActOperationListener(AppComponents.createSettingRepository(), acts))
                .preload()
        }
        return Result.success()
    }
}
