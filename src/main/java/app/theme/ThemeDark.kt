package app.theme

import android.graphics.Color
import group.deny.reader.config.NightModeConfig

/**
 * The reader's dark theme: light text on a near-black page.
 */
class ThemeDark(themeId: String) : NightModeConfig(
    themeId,
    night = true,
    backgroundColor = Color.parseColor("#FF1C1C1C"),
    text = Color.parseColor("#99FFFFFF"),
    info = Color.parseColor("#1AFFFFFF"),
)
