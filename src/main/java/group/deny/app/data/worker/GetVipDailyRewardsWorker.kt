/*
 * Background job that fetches the VIP daily reward and returns it as work output under OUTPUT_STR.
 * A logged-out user (id zero or below), a non-VIP user or a failed fetch all end in failure.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.elritix.data.VipDataRepository
import group.deny.goodbook.injection.AppComponents

// 获取VIP每日奖励
class GetVipDailyRewardsWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result =
        if (AppComponents.getUserId() <= 0) {
            Result.failure()
        } else {
            var output: Data? = null
            val vipRepository = VipDataRepository(AppComponents.store)
            if (AppComponents.isVipUser()) {
                vipRepository.vipDailyRewards
                    .doOnSuccess {
                        // Joined with one space, e.g. premiumName "Gold" and reward 50 give "Gold
                        // 50".
                        output = workDataOf("OUTPUT_STR" to "${it.premiumName} ${it.reward}")
                    }
                    .ignoreElement()
                    .blockingGet()
                if (output != null) {
                    Result.success(output!!)
                } else Result.failure()
            } else Result.failure()
        }
}
