package com.dorteno.app.ui.bookdetail.epoxy_models

import android.view.View
import android.view.ViewTreeObserver

class LayoutListener(
    private val target: Any,
    private val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // target is cast by kind; a target of another type throws ClassCastException.
        when (kind) {
            0 -> {
                with(target as DetailCommentItem) {
                    // lineCount stays 0 until the text is laid out, so the check waits for a real
                    // count. The arrow shows only past three lines, and the listener then removes
                    // itself so this runs once.
                    if (binding.bookDetailDesc.lineCount > 0) {
                        binding.bookDetailDescArrow.visibility = if (binding.bookDetailDesc.lineCount > 3) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        binding.bookDetailDesc.viewTreeObserver.removeOnGlobalLayoutListener(this@LayoutListener)
                    }
                }
            }
            1 -> {
                with(target as k.f) {
                    if (a()) {
                        if (h.size > 0 && !(h[0].a.y)) {
                            o.takeIf { it?.isShown == true }
                                ?.also {
                                    h.forEach {
                                        it.a.show()
                                    }
                                }
                                ?: dismiss()
                        }
                    }
                }
            }
            else -> {
                with(target as k.a0_2) {
                    if (a() && !h.y) {
                        m.takeIf { it?.isShown == true }
                            ?.also {
                                h.show()
                            }
                            ?: dismiss()
                    }
                }
            }
        }
    }
}
