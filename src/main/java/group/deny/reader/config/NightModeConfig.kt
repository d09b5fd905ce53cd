package group.deny.reader.config

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * One reader theme: its id, whether it is a night theme, the page background and the colours of
 * the text and of the page info (time, battery). Themes are looked up by id in ThemeProvider.
 */
open class NightModeConfig(
    val themeId: String,
    private val night: Boolean,
    @ColorInt private val backgroundColor: Int,
    @ColorInt private val text: Int,
    @ColorInt private val info: Int,
    private val bookFeed: Boolean = false,
) {
    fun themeId(): String = themeId

    /** The name the reader compares against ("theme.1" to "theme.5", "night_theme"). */
    fun themeName(): String = themeId

    fun isNight(): Boolean = night

    fun isNightMode(): Boolean = night

    @ColorInt
    fun textColor(): Int = text

    @ColorInt
    fun getTextColor(): Int = text

    @ColorInt
    fun getInfoColor(): Int = info

    /** The battery indicator is drawn in the page-info colour. */
    @ColorInt
    fun batteryColor(): Int = info

    /** True for the app's default day theme, whose catalog marks the selected row. */
    fun isBookFeed(): Boolean = bookFeed

    /** The page background, a plain colour; [fullPage] is accepted for callers that draw behind the whole page. */
    fun getBackground(context: Context, fullPage: Boolean): Drawable = ColorDrawable(backgroundColor)
}
