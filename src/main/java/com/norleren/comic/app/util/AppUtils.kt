package com.norleren.comic.app.util

import android.content.Context
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager

object AppUtils {
    @JvmStatic
    fun getVersionName(context: Context): String =
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /** The manifest's versionCode, which tells a newer version from an older one. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getVersionCode(context: Context): Int = context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    /** Hides the soft keyboard shown for the window of view. */
    @JvmStatic
    fun hideKeyboard(view: View?) {
        if (view == null) return
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The system screen brightness, 0 to 255. */
    @JvmStatic
    fun getBrightness(context: Context): Int =
            Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 255)

    /** The brightness of this window only, 0 to 255. */
    @JvmStatic
    fun setWindowBrightness(window: Window, brightness: Int) {
        val params = window.attributes
        params.screenBrightness = brightness.coerceIn(0, 255) / 255f
        window.attributes = params
    }
}
