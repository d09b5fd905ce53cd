package com.google.android.play.core.appupdate

/**
 * The device and app values that HeaderInterceptor sends with every API request; set once at start
 * by AppComponents.initialize (channel and media source by AppUtils).
 */
object c_2 {
    @JvmField var LANG: String = ""
    @JvmField var UA: String = ""
    @JvmField var APP_VERSION: String = ""
    @JvmField var DEVICE_ID: String = ""
    @JvmField var TIMEZONE: String = ""
    @JvmField var OPERATOR_INFO: String = ""

    /** The channel the app was installed from. */
    @JvmField var d: String = ""

    /** The media source of the install. */
    @JvmField var e: String = ""

    /** The build channel flag. */
    @JvmField var f: String = ""
}
