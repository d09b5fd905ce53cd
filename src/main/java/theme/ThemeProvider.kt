package theme

import android.graphics.Color
import app.theme.ThemeDark
import group.deny.reader.config.NightModeConfig

/**
 * The reader themes by id: the default day and night themes, the five paper colours of the
 * settings panel ("theme.1" to "theme.5") and its night theme ("night_theme").
 */
object ThemeProvider {
    private val dayText = Color.parseColor("#FF22162E")
    private val dayInfo = Color.parseColor("#8022162E")

    private fun day(id: String, background: String, bookFeed: Boolean = false) =
        NightModeConfig(id, false, Color.parseColor(background), dayText, dayInfo, bookFeed)

    private val themes: Map<String, NightModeConfig> = listOf(
        day("default.theme", "#FFF7F8FC", bookFeed = true),
        ThemeDark("default.night"),
        day("theme.1", "#FFF1E8D7"),
        day("theme.2", "#FFF3D89C"),
        day("theme.3", "#FFF0D0DE"),
        day("theme.4", "#FFFFFFFF"),
        day("theme.5", "#FFB3D4B4"),
        ThemeDark("night_theme"),
    ).associateBy { it.themeId }

    /** The theme of [themeId]; an unknown id gives the default day theme. */
    @JvmStatic
    fun getTheme(themeId: String): NightModeConfig = themes[themeId] ?: themes.getValue("default.theme")
}
