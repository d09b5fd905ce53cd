/*
 * Fetches offline package metadata over HTTP, stores the server's enable flag in preferences and
 * rebuilds the local offline file cache. refreshOfflinePackages sends one request through the
 * HttpClient held in target, then blocks on a latch handed to OfflinePackageCallback together with
 * a success holder. Once the latch is released, the cache is rescanned only if the stored flag is
 * 1. inProgress stops overlapping refreshes and is reset in finally.
 */
package zensalio

import androidx.work.impl.model.OfflinePackageCallback
import com.elritix.compontent.jsbridge.offline.net.HttpClient
import com.elritix.compontent.jsbridge.offline.util.JsonUtils
import h5.OfflineFileCache
import h5.H5OfflineConfig
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

class ZensaLioManager {

    @JvmField
    var target: Any? = null

    @JvmField
    var inProgress = false

    /**
     * Type 3 holds the client that refreshOfflinePackages sends its request through.
     */
    constructor(type: Int) {
        // Only type 3 sets target, so refreshOfflinePackages needs an instance built with type 3;
        // otherwise the HttpClient cast throws.
        when (type) {
            3 -> target = HttpClient()
        }
    }

    constructor()

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun parseResponse(zensaLioManager: ZensaLioManager, response: String): List<*>? {
            var packages: List<*>? = null
            val json = JSONObject(response)
            val code = json.getInt("code")
            // The value is discarded, but getString still throws JSONException if desc is missing.
            json.getString("desc")
            // Any code other than 200 returns null and leaves the stored flag unchanged.
            if (code == 200) {
                val data = json.getJSONObject("data")
                val enable = data.getInt("enable")

                val resources = data.getJSONArray("items")
                val editor = JsonUtils.getPreferences().edit()
                editor.putInt("package_enable", enable)
                editor.commit()
                packages = JsonUtils.parseModels(resources, false)
            }
            return packages
        }
    }

    fun refreshOfflinePackages(): Boolean {
        if (inProgress) {
            return false
        }
        inProgress = true
        try {
            val successful = Ref.BooleanRef()
            val b = CountDownLatch(1)
            val callback = OfflinePackageCallback(this, b, successful)
            val apiService = target as HttpClient
            val url = "${H5OfflineConfig.baseUrl}v1/offline_package.top_resource"
            apiService.sendRequest(url, callback)
            try {
                // Interruption is only logged, and the method goes on with whatever success value
                // was set.
                b.await()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            // Cleared on every refresh, even a failed one, so the cache stays empty unless the
            // stored flag is 1.
            OfflineFileCache.files.clear()
            val localEnable = JsonUtils.getPreferences().getInt("package_enable", 0)
            if (localEnable == 1) {
                System.currentTimeMillis()
                OfflineFileCache.scanFiles(File(H5OfflineConfig.cachePath))
                System.currentTimeMillis()
            }

            return successful.element
        } finally {
            inProgress = false
        }
    }

    fun isRefreshing(): Boolean {
        return inProgress
    }
}
