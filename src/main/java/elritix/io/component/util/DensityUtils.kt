package elritix.io.component.util

import android.content.res.Resources

/**
 * Sizes in dp turned into pixels with the density of the device's display.
 */
object DensityUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
