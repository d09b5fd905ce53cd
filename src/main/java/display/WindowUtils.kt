package display

import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * Window helpers of the screens.
 */
object WindowUtils {

    /**
     * Lets the content draw behind a transparent status bar.
     */
    @JvmStatic
    fun applyTranslucentStatus(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }
}
