package util

import android.content.res.Resources

/** Converts density-independent pixels to pixels of the device's screen. */
object Dimens {

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dpToPx(dp: Int): Float = dpToPx(dp.toFloat())

    /** Whole pixels for [dp], rounded to the nearest. */
    @JvmStatic
    fun dp(dp: Int): Int = (dpToPx(dp) + 0.5f).toInt()
}
