package com.dorteno.app.ui.comment

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.dorteno.app.ui.bookdetail.FolderTextView

/**
 * Once the comment text is laid out (lineCount above 0), shows the fold arrow only past three lines
 * and removes itself, so it runs once. kind 0 is the comment list's text.
 */
class OneShotLayoutListener(
    private val kind: Int,
    private val textView: FolderTextView,
    private val arrow: ImageView
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (kind == 0 && textView.lineCount > 0) {
            arrow.visibility = if (textView.lineCount > 3) View.VISIBLE else View.GONE
            textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
