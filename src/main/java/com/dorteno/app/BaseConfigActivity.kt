/*
 * Base activity that applies the user's locale and, optionally, a fixed font scale to the context
 * before attaching it. On each resume it warns about a large server time offset and restyles the
 * status bar.
 */
package com.dorteno.app

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import dmw.comicworld.app.R
import display.WindowUtils
import group.deny.app.util.AppUtils
import group.deny.goodbook.injection.AppComponents
import statusbar.StatusBarHelper
import java.util.Locale
import kotlin.math.abs

abstract class BaseConfigActivity : AppCompatActivity() {

    final override fun attachBaseContext(newBase: Context) {
        val locale = AppComponents.userLocale
        // A failure to set the JVM default locale is ignored; the configuration below still
        // receives the locale.
        try {
            Locale.setDefault(locale)
        } catch (e: Exception) {

        }
        val config = newBase.resources.configuration
        config.setLocale(locale)

        // With this setting off (it defaults to on), a font scale of 1.0 overrides the system text
        // size.
        if (!com.facebook.appevents.g.b.getBoolean("settings_system_font", true)) {
            config.fontScale = 1.0f
        }

        newBase.resources.updateConfiguration(config, newBase.resources.displayMetrics)
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    override fun onResume() {
        super.onResume()
        // The check uses the magnitude, so -301 and 400 both show the toast while 300 does not.
        if (
            abs(
                AppComponents.store.networkStore.apiClient.headerInterceptor.serverTimeOffset
            ) > 300L
        ) {
            AppUtils.showToast(this, getString(R.string.error_wrong_system_time))
        }
        WindowUtils.applyTranslucentStatus(window)
        StatusBarHelper.setLightMode(window)
    }
}
