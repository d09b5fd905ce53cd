/*
 * Sends one event report from a background job. It copies the worker's input pairs into a map,
 * adds the current time and an MD5 token built from a device id, and posts the map through the
 * notice repository's API. The id lookup runs on the IO dispatcher, and its results reach the
 * request only through the two fields.
 */
package group.deny.app.data.worker

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import group.deny.goodbook.injection.AppComponents
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.util2.AppUtils
import group.deny.app.util.AppUtils as MessageDigestUtils

class BookExposeWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    @SuppressLint("HardwareIds")
    override suspend fun doWork(): Result {
        return coroutineScope {
            //获取参数
            val data = mutableMapOf<String, String>()
            inputData.keyValueMap.forEach {
                // Each input value is cast to String, so any non-string input value throws
                // ClassCastException and fails the work.
                data[it.key] = it.value as String
            }
            val repository = AppComponents.createNoticeRepository()
            withContext(Dispatchers.IO) {
                // Use the advertising id unless it is missing or zeroed out, else fall back to the install id
                try {
                    val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
                    var tmpUid = adInfo.id ?: ""
                    // Matches ids made only of zeros, underscores and hyphens, such as
                    // 00000000-0000-0000-0000-000000000000.
                    val pattern = Pattern.compile("^[0_\\-]+$")
                    if (tmpUid.isNotEmpty() && !pattern.matcher(tmpUid).matches()) {
                        AppUtils.setDeviceId(tmpUid)
                        AppComponents.setDeviceId(tmpUid)
                    } else {
                        tmpUid = AppUtils.getDeviceId(applicationContext)
                    }
                    timestamp = System.currentTimeMillis()
                    // The token hashes the id, the fixed text and the millisecond timestamp, and
                    // that same timestamp is sent beside it.
                    authToken = MessageDigestUtils.md5("${tmpUid}wghxlb2p$timestamp").orEmpty()
                } catch (ignored: Exception) {
                    val installId = AppUtils.getDeviceId(applicationContext)
                    timestamp = System.currentTimeMillis()
                    authToken =
                        MessageDigestUtils.md5("${installId}wghxlb2p$timestamp").orEmpty()
                }
            }
            data["timestamp"] = timestamp.toString()
            data["auth_token"] = authToken
            val response = repository.coreStore.networkStore.api.postEvent(data).blockingGet()
            return@coroutineScope if (response === null) {
                Result.success()
            } else Result.retry()
        }
    }

    /**
     * Both fields are overwritten in doWork before the request map reads them.
     */
    private var timestamp = System.currentTimeMillis() / 1000

    private var authToken = ""
}
