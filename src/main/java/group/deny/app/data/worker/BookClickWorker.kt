/*
 * Posts an event whose body is the worker's input data plus a timestamp and an auth_token. Before
 * posting, it resolves a device id on the IO dispatcher: it uses and stores the advertising id
 * when it is usable, and otherwise takes the id from DeviceIds.getDeviceId. The token is the MD5
 * of the device id, a fixed string and the timestamp, and the post blocks until the API call
 * returns.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import app.util2.AppUtils as DeviceIds
import group.deny.app.util.AppUtils
import group.deny.goodbook.injection.AppComponents
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookClickWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    /**
     * Both are overwritten in doWork on either path of the try block before the body is built.
     */
    var authToken: String = ""
    var timestamp: Long = System.currentTimeMillis() / 1000

    override suspend fun doWork(): Result {
        // Each input value is cast to String, so a non-string value throws here and the work does
        // not continue.
        val inputData = this.inputData.keyValueMap.mapValues { it.value as String }
        val repository = AppComponents.createSettingRepository()
        withContext(Dispatchers.IO) {
            try {
                val idInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
                var deviceId = idInfo.id ?: ""
                // Matches ids made only of '0', '_' and '-', such as
                // 00000000-0000-0000-0000-000000000000, which are treated as unusable.
                val pattern = Pattern.compile("^[0_\\-]+$")
                val matcher = pattern.matcher(deviceId)
                // Falls back to the install id when the advertising id is empty or all zeros.
                if (deviceId.isNotEmpty() && !matcher.matches()) {
                    DeviceIds.setDeviceId(deviceId)
                    AppComponents.setDeviceId(deviceId)
                } else {
                    deviceId = DeviceIds.getDeviceId(applicationContext)
                }
                timestamp = System.currentTimeMillis()
                authToken = AppUtils.md5("${deviceId}YOUR_SALT_HERE${timestamp}").orEmpty()
            } catch (e: Exception) {
                // When reading the advertising id throws, the token is built from the device id
                // that DeviceIds returns instead.
                val deviceId = DeviceIds.getDeviceId(applicationContext)
                timestamp = System.currentTimeMillis()
                authToken = AppUtils.md5("${deviceId}YOUR_SALT_HERE${timestamp}").orEmpty()
            }
        }
        val body = inputData.toMutableMap()
        body["timestamp"] = timestamp.toString()
        body["auth_token"] = authToken
        body.toString()

        val result = repository.coreStore.networkStore.api.postEvent(body).blockingGet()
        return result?.let { Result.failure() } ?: Result.success()
    }

}
