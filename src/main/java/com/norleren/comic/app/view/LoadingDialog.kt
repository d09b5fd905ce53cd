/*
 * Builds its layout in code, a spinner centred above a text view, and copies the message into that
 * view each time the dialog starts.
 */
package com.norleren.comic.app.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import dmw.comicworld.app.R

/**
 * A spinner with the message set before show.
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.Theme_AppCompat_Dialog_Loading) {
    /**
     * This field is copied only in onStart, so changing it while the dialog is showing appears
     * only the next time the dialog is shown.
     */
    @JvmField
    var message: String = ""

    private lateinit var messageView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Converts 16dp to pixels, so a density of 2.0 gives 32px of padding on every side.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        layout.setPadding(padding, padding, padding, padding)
        layout.addView(ProgressBar(context))
        messageView = TextView(context)
        layout.addView(messageView)
        setContentView(layout)
    }

    /**
     * onStart runs on every show after onCreate has built messageView, so the view exists when the
     * message is copied into it.
     */
    override fun onStart() {
        super.onStart()
        messageView.text = message
    }
}
