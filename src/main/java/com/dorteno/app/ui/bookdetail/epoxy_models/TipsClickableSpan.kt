/*
 * A span that, when tapped, calls the owning DetailTopTips listener, with its colours and true
 * flag passed to ColoredClickableSpan.
 */
package com.dorteno.app.ui.bookdetail.epoxy_models

import android.view.View
import span.ColoredClickableSpan

class TipsClickableSpan(private val tips: DetailTopTips, color2: Int, color3: Int) : ColoredClickableSpan(
    color2, color3,
    true
) {
    override fun onClick(widget: View) {
        tips.listener()
    }
}
