/*
 * Background job that fetches the daily VIP reward for any logged-in user, with no VIP check, and
 * then refreshes the task list. The reward goes out under OUTPUT_STR, and success depends only on
 * whether the reward arrived.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.elritix.data.VipDataRepository
import group.deny.goodbook.injection.AppComponents

class GetVipDailyRewardsWorkerFox(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val userId = AppComponents.getUserId()
        if (userId <= 0) {
            return Result.failure()
        }
        var output: Data? = null
        VipDataRepository(AppComponents.store)
            .vipDailyRewards
            .doOnSuccess {
                // Comma-joined, e.g. reward 10, desc "x" and hasReceived false give "10,x,false".
                output = workDataOf("OUTPUT_STR" to "${it.reward},${it.desc},${it.hasReceived}")
            }
            .ignoreElement()
            .blockingGet()
        // Runs whether or not the reward fetch succeeded.
        val taskRepository = AppComponents.createTaskRepository()
        taskRepository.refreshTasks()
        return if (output != null) {
            Result.success(output!!)
        } else Result.failure()
    }
}
