package h5

import android.content.Context

/**
 * Settings of the offline H5 packages: where they are cached, the server they come from, the
 * domains they may serve, and the device values sent with each request. Set once by the
 * Application when it starts.
 */
object H5OfflineConfig {
    @JvmField var versionName: String? = null
    @JvmField var context: Context? = null
    @JvmField var cachePath: String = ""
    @JvmField var baseUrl: String = ""
    @JvmField val domainWhiteList: MutableSet<String> = mutableSetOf()
    @JvmField var ua: String = ""
    @JvmField var deviceId: String = ""
    @JvmField var lang: String = ""
    @JvmField var timezone: String = ""
    @JvmField var operator: String = ""
    @JvmField var channel: String = ""
}
