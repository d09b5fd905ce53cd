package com.google.android.material.internal

import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * A task posted on a view: selector 0 shows the soft keyboard for the (focused) view, any other
 * selector brings the system bars back that hiding the system UI took away.
 */
class ViewTask(private val selector: Int, private val view: View) : Runnable {
    override fun run() {
        when (selector) {
            0 -> view.context.getSystemService(InputMethodManager::class.java)?.showSoftInput(view, 0)
            else -> view.systemUiVisibility = view.systemUiVisibility and
                (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY).inv()
        }
    }
}
