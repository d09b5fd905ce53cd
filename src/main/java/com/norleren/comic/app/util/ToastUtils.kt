package com.norleren.comic.app.util

import android.content.Context
import android.widget.Toast

object ToastUtils {
    /** A short toast; nothing without a context. */
    @JvmStatic
    fun show(context: Context?, message: String?) {
        if (context == null) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** An error stays a little longer. */
    @JvmStatic
    fun error(context: Context?, message: String?) {
        if (context == null) return
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
