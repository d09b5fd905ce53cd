package statusbar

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
}
