package config

import android.content.Context
import android.content.SharedPreferences

/**
 * The comic app's switches: the experiment options unlocked on the about screen, and whether the
 * billing screen is shown (off until it is switched on).
 */
object ConfigHelper {
    private const val KEY_EXPERIMENT = "experiment_enabled"
    private const val KEY_BILLING = "show_billing"

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences("config", Context.MODE_PRIVATE)

    @JvmStatic
    fun isExperimentEnabled(sp: SharedPreferences): Boolean = sp.getBoolean(KEY_EXPERIMENT, false)

    @JvmStatic
    fun enableExperiment(sp: SharedPreferences) {
        sp.edit().putBoolean(KEY_EXPERIMENT, true).apply()
    }

    @JvmStatic
    fun shouldShowBilling(sp: SharedPreferences): Boolean = sp.getBoolean(KEY_BILLING, false)
}
