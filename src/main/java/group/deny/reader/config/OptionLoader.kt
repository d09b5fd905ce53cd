/*
 * Builds default reader options from the device's display metrics and locale, and writes an
 * OptionConfig's fields into the private reader_option SharedPreferences file. Default sizes go
 * through TypedValue with system metrics and are rounded half up, so they follow screen density
 * and font scale. save and save2 write the same keys. Only save stores the theme id default.night
 * as default.theme.
 */
package group.deny.reader.config

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.Px
import androidx.core.content.edit
import group.deny.reader.config.OptionConfig.LANG
import java.util.Locale

object OptionLoader {

  var currentOption: OptionConfig? = null

  /**
   * The nonzero sizes differ from the delegates' 0 starting values, so the returned config already
   * has the style bit pending. lang sets the language bit only when it resolves to something other
   * than zh_CN.
   */
  fun createDefault(theme: NightModeConfig) = OptionConfig(theme).apply {
    primaryFontSize = getFontSizeSp(18f)
    secondaryFontSize = getFontSizeSp(12f)
    marginTop = dpToPx(8f).toInt()
    marginStart = dpToPx(16f).toInt()
    marginEnd = dpToPx(16f).toInt()
    marginBottom = dpToPx(8f).toInt()
    lineSpaceExtra = dpToPx(12f).toInt()
    paragraphSpaceExtra = dpToPx(8f).toInt()
    headerMarginTop = dpToPx(32f).toInt()
    headerMarginBottom = dpToPx(32f).toInt()
    marginTopExtra = dpToPx(24f).toInt()
    indent = true
    justify = true
    // Language decides English/Spanish; otherwise the region picks the Chinese variant
    lang = when (Locale.getDefault().language) {
      "en" -> LANG.en_US
      "es" -> LANG.es_ES
      else -> when (Locale.getDefault().country) {
        "CN", "SG", "MY" -> LANG.zh_CN
        "TW", "HK", "MO" -> LANG.zh_TW
        else -> LANG.zh_TW
      }
    }
  }


  /**
   * Uses system resources, not an activity's. 18sp at scaled density 2.625 is 47.25 + 0.5 = 47.75,
   * truncated to 47.
   */
  fun getFontSizeSp(sp: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sp,
        Resources.getSystem().displayMetrics
    ).plus(0.5f).toInt()
  }

  /**
   * The result already includes the 0.5 offset, so callers only truncate. 12dp at density 2.625 is
   * 31.5 + 0.5 = 32.0, and toInt gives 32.
   */
  @Px
  fun dpToPx(dp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        Resources.getSystem().displayMetrics
    ).plus(0.5F)
  }

  fun getPreferences(context: Context): SharedPreferences =
      context.getSharedPreferences("reader_option", Context.MODE_PRIVATE)

  fun save(context: Context, option: OptionConfig) {
    getPreferences(context).edit {
      putInt("primary_font_size", option.primaryFontSize)
      putInt("secondary_font_size", option.secondaryFontSize)
      putInt("margin_top", option.marginTop)
      putInt("margin_start", option.marginStart)
      putInt("margin_end", option.marginEnd)
      putInt("margin_bottom", option.marginBottom)
      putInt("line_space_extra", option.lineSpaceExtra)
      putInt("paragraph_space_extra", option.paragraphSpaceExtra)
      putInt("header_margin_top", option.headerMarginTop)
      putInt("header_margin_bottom", option.headerMarginBottom)
      putInt("margin_top_extra", option.marginTopExtra)
      putBoolean("indent", option.indent)
      putBoolean("justify", option.justify)
      putString("restoreTheme", option.restoreTheme)
      // default.night is saved as default.theme, and any other id is kept as is.
      putString(
          "theme_id", if (option.theme.themeId == "default.night") {
            "default.theme"
          } else {
            option.theme.themeId
          }
      )
      // Stores the LANG value string, such as zh_tw, not the enum name.
      putString("lang", option.lang.value)
    }
  }

  /**
   * Same keys as save, but theme_id is written unchanged, night id included.
   */
  fun save2(context: Context, option: OptionConfig) {
    getPreferences(context).edit {
      putInt("primary_font_size", option.primaryFontSize)
      putInt("secondary_font_size", option.secondaryFontSize)
      putInt("margin_top", option.marginTop)
      putInt("margin_start", option.marginStart)
      putInt("margin_end", option.marginEnd)
      putInt("margin_bottom", option.marginBottom)
      putInt("line_space_extra", option.lineSpaceExtra)
      putInt("paragraph_space_extra", option.paragraphSpaceExtra)
      putInt("header_margin_top", option.headerMarginTop)
      putInt("header_margin_bottom", option.headerMarginBottom)
      putInt("margin_top_extra", option.marginTopExtra)
      putBoolean("indent", option.indent)
      putBoolean("justify", option.justify)
      putString("restoreTheme", option.restoreTheme)
      putString("theme_id", option.theme.themeId)
      putString("lang", option.lang.value)
    }
  }
}
