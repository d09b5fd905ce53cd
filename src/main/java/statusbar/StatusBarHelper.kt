package statusbar

import android.content.res.Resources
import android.view.View
import android.view.Window
import display.WindowUtils

/**
 * Status bar helpers of the screens.
 */
object StatusBarHelper {

    /**
     * Dark status bar icons, for light backgrounds.
     */
    @JvmStatic
    fun setLightMode(window: Window) {
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * A transparent status bar with dark icons over the screen's content.
     */
    @JvmStatic
    fun setupStatusBar(window: Window) {
        WindowUtils.applyTranslucentStatus(window)
        setLightMode(window)
    }

    /**
     * The status bar's height in pixels, from the system's dimension; 0 where it has none.
     */
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
