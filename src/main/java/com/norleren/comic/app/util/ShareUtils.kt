package com.norleren.comic.app.util

import android.content.Context
import android.content.Intent

object ShareUtils {
    /** Offers text to the apps that share plain text, under the chooser title. */
    @JvmStatic
    fun share(context: Context, title: String, text: String) {
        val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, title))
    }
}
