/*
 * Background work that builds a login token from the advertising ID, or from a stored device ID
 * when that ID is unusable. It logs in by UUID only if no user ID above zero is known. The token
 * and timestamp are computed on the IO dispatcher before the login call reads them. A failed login
 * asks WorkManager to retry; otherwise an auto-register time is saved and a login broadcast is
 * sent.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.facebook.appevents.g
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import app.util2.AppUtils as DeviceIds
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.AppUtils
import group.deny.goodbook.injection.AppComponents
import io.reactivex.Completable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class UuidLoginWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    private var authToken = ""
    private var timestamp = System.currentTimeMillis() / 1_000

    override suspend fun doWork(): Result = coroutineScope {
        val authRepository = AppComponents.createWalletRepository()

        withContext(Dispatchers.IO) {
            try {
                val info = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
                var authId = info.id
                // An ID made only of zeros, underscores or hyphens, such as "0000-0000", counts as
                // absent and falls back to the stored device ID, which is then not overwritten.
                if (authId.isNullOrEmpty() || authId.matches("^[0_\\-]+$".toRegex())) {
                    authId = DeviceIds.getDeviceId(applicationContext)
                } else {
                    DeviceIds.setDeviceId(authId)
                    AppComponents.setDeviceId(authId)
                }
                timestamp = System.currentTimeMillis()
                // The token is the md5 of the ID, the fixed literal and the millisecond timestamp;
                // a null hash becomes an empty string.
                authToken = AppUtils.md5("${authId}YOUR_LOGIN_SALT$timestamp").orEmpty()
            } catch (t: Exception) {
                // Any exception while reading the advertising ID leads to the same fallback token.
                val authId = DeviceIds.getDeviceId(applicationContext)
                timestamp = System.currentTimeMillis()
                authToken = AppUtils.md5("${authId}YOUR_LOGIN_SALT$timestamp").orEmpty()
            }
        }

        if (AppComponents.getUserId() <= 0) {
            val task: Completable = authRepository.loginWithUUID(timestamp, 0, authToken).doOnSuccess { user ->
                SensorsAnalytics.loginWithUserId(user.id)
            }.ignoreElement()
            // blockingGet waits for the login to finish and returns the error, or null on success.
            val exception = task.blockingGet()
            if (exception != null) {
                return@coroutineScope Result.retry()
            }
        }

        // Reached both after a successful login and when a user ID already exists.
        val preferences = g.b
        val handle = preferences.edit()
        handle.putLong("auto_register_time", System.currentTimeMillis())
        handle.apply()
        AppUtils.sendLoginBroadcast(applicationContext)

        Result.success()
    }
}
