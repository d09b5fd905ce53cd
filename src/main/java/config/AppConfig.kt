package config

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import dmw.comicworld.app.R

/**
 * The comic app's settings, read once by init from its resources. The base URL of the API is the
 * string api_base_url; the system property "comic.api.base_url", when set, takes its place (a
 * stand-in server on 127.0.0.1).
 */
object AppConfig {
    const val VERSION_NAME = "1.0"

    private lateinit var context: Context
    private var baseUrl = ""

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
        baseUrl = System.getProperty("comic.api.base_url") ?: context.getString(R.string.api_base_url)
    }

    @JvmStatic
    fun baseUrl(): String = baseUrl

    @JvmStatic
    fun UA(): String = "Comic/$VERSION_NAME"

    @JvmStatic
    fun wechatAppId(): String = context.getString(R.string.wechat_app_id)

    @JvmStatic
    fun getServiceTermsUrl(): String = baseUrl + "service_terms"

    @JvmStatic
    fun getPrivacyPolicyUrl(): String = baseUrl + "privacy_policy"

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
