/*
 * Clears every pending callback and message on the fragment's handler when a finger goes down. On
 * release or cancel it posts hideUiRunnable again after 300000 ms, which is five minutes.
 * Returning false leaves the touch to the view's own handling.
 */
package com.dorteno.app.ui.reader

import android.view.MotionEvent
import android.view.View

class ReaderTouchListener(
    private val fragment: ReaderFragment
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> fragment.handler.removeCallbacksAndMessages(null)
            MotionEvent.ACTION_UP -> fragment.handler.postDelayed(
                fragment.hideUiRunnable,
                300000L
            )

            MotionEvent.ACTION_CANCEL -> fragment.handler.postDelayed(
                fragment.hideUiRunnable,
                300000L
            )
        }
        return false
    }

}
