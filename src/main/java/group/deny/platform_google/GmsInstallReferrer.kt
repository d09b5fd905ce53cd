/*
 * Fetches the advertising ID and limit-ad-tracking flag from Play services on the IO dispatcher,
 * falling back to an empty result on any exception.
 */
package group.deny.platform_google

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import group.deny.platform_api.AdvertisingIdInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GmsInstallReferrer {
    // Play services must not be queried on the main thread.
    suspend fun getAdvertisingIdInfo(context: Context): AdvertisingIdInfo =
        withContext(Dispatchers.IO) {
            try {
                val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                // A null ID is replaced by an empty string.
                val advertisingId = advertisingIdInfo.id ?: ""
                val isLimitAdTrackingEnabled =
                    advertisingIdInfo.isLimitAdTrackingEnabled
                AdvertisingIdInfo(advertisingId, isLimitAdTrackingEnabled)
            } catch (e: Exception) {
                e.message
                // Failures return an empty ID with the flag false instead of propagating.
                AdvertisingIdInfo("", false)
            }
        }
}
