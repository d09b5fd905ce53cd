/*
 * Runs one-shot layout work chosen by kind. For kind 0 it waits until a comment's text has been
 * laid out. It then shows the expand arrow only when the text runs past three lines, and
 * unregisters itself. Other kinds do nothing.
 */
package com.dorteno.app.ui.bookdetail.epoxy_models

import android.view.View
import android.view.ViewTreeObserver

class LayoutListener(
    private val target: Any,
    private val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                with(target as DetailCommentItem) {
                    // A line count of 0 means the text is not laid out yet, so the listener stays
                    // registered until a later layout pass.
                    if (binding.commentContent.lineCount > 0) {
                        // Four or more lines show the arrow; three or fewer hide it.
                        binding.descArrow.visibility = if (binding.commentContent.lineCount > 3) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        binding.commentContent.viewTreeObserver.removeOnGlobalLayoutListener(this@LayoutListener)
                    }
                }
            }
        }
    }
}
