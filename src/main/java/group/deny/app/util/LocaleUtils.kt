/*
 * Maps locales onto the app's supported set and applies the user's locale to a context.
 * normalizeLocale turns any locale, or the default one when null, into one fixed locale per
 * supported language, with US English as the fallback. getLanguageIndex returns a fixed integer
 * per language and throws for any other language. applyLocale reads AppComponents.userLocale and
 * writes it into the resource configuration.
 */
package group.deny.app.util

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import android.util.DisplayMetrics
import group.deny.goodbook.injection.AppComponents
import java.util.Locale

object LocaleUtils {

    const val DEFAULT_VALUE: Int = 0

    private val EN_COUNTRY_LIST: List<String> = listOf("CN", "SG", "MY")

    @JvmStatic
    fun normalizeLocale(localeFromServer: Locale?): Locale {
        val locale = localeFromServer ?: Locale.getDefault()
        val language = locale.language
        val script = locale.script.lowercase(Locale.ROOT)
        val country = locale.country

        // Only the language is used: en-GB becomes en-US, pt-BR becomes pt-PT, and zh becomes US
        // English.
        return when (language) {
            "en" -> Locale.US
            "fr" -> Locale.FRANCE
            "es" -> Locale("es", "es")
            "pt" -> Locale("pt", "pt")
            "id", "in" -> Locale("id", "id")
            else -> Locale.US
        }
    }

    @JvmStatic
    fun getLanguageIndex(locale: Locale): Int {
        return when (locale.language) {
            "zh" -> 1
            "en" -> 7
            "fr" -> 25
            "es" -> 9
            "pt" -> 13
            "id", "in" -> 11
            else -> throw UnsupportedOperationException("This is not a supported Locale!")
        }
    }

    @JvmStatic
    fun applyLocale(context: Context) {
        val config = context.resources.configuration
        val locale = AppComponents.userLocale
        config.setLocales(LocaleList(locale))
        val dm = context.resources.displayMetrics
        // Updates the context's resources in place, so later lookups through them use the new
        // locale.
        context.resources.updateConfiguration(config, dm)
    }
}
