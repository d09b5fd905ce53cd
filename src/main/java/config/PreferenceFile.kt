package config

import android.content.Context
import android.content.SharedPreferences

/**
 * The comic app's option preferences: the FCM token once it has been fetched.
 */
object PreferenceFile {
    private const val KEY_FCM_TOKEN = "fcm_token"

    @JvmStatic
    fun getOptionPreference(context: Context): SharedPreferences =
            context.getSharedPreferences("option", Context.MODE_PRIVATE)

    @JvmStatic
    fun getFcmToken(sp: SharedPreferences): String = sp.getString(KEY_FCM_TOKEN, "") ?: ""

    @JvmStatic
    fun setFcmToken(sp: SharedPreferences, token: String) {
        sp.edit().putString(KEY_FCM_TOKEN, token).apply()
    }
}
