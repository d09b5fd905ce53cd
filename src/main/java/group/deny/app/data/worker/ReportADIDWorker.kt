/*
 * Reads the advertising id on the IO dispatcher and reports it only when it differs from the
 * stored device id. A blank id, a rejected id or a failed report asks for a retry. A true server
 * answer saves the id in both stores, so later runs with the same id succeed without a request.
 */
package group.deny.app.data.worker

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import app.util2.AppUtils as DeviceIdStore
import group.deny.goodbook.injection.AppComponents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class ReportADIDWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        var adId: String = ""
        withContext(Dispatchers.IO) {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
                // 获取广告ID
                adId = adInfo.id.orEmpty()
                if (adId.isNotEmpty()) {
                    // 检查广告ID是否合法（非全为0和-的组合）
                    val zeroIdPattern = "^[0\\-]+$".toRegex()
                    if (zeroIdPattern.matches(adId)) adId = ""
                }
                Log.d("ReportADIDWorker","checkAndReportADID: adId-->$adId")
            } catch (e: Exception) {
                adId = ""
            }
        }

        if (adId.isEmpty()) {
            return@coroutineScope Result.Retry()
        }
        if (adId == DeviceIdStore.deviceId) {
            return@coroutineScope Result.success()
        }
        val report = AppComponents.createUserRepository().reportADID(adId)
            .doOnSuccess {
                if (it) {
                    DeviceIdStore.setDeviceId(adId)
                    AppComponents.setDeviceId(adId)
                }
            }
        // A non-null Throwable from blockingGet marks a failed request.
        if (report.ignoreElement().blockingGet() != null) {
            return@coroutineScope Result.Retry()
        }
        Result.success()
    }
}
