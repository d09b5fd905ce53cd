package com.norleren.comic.app.util

import android.widget.TextView

object ViewBinder {
    /** Shows a label in the colours of its style. */
    @JvmStatic
    fun bind(view: TextView, style: LabelFormatter.LabelStyle) {
        view.setTextColor(style.textColor)
        view.setBackgroundColor(style.backgroundColor)
    }
}
