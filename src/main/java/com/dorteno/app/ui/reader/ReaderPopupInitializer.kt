/*
 * Attaches report and comment click listeners, both carrying the paragraph position, to the popup
 * layer's views. A view that is not found is skipped by the safe call.
 */
package com.dorteno.app.ui.reader

import dmw.comicworld.app.R
import gh.h_2
import per.goweii.anylayer.c_2

class ReaderPopupInitializer(
    val fragment: ReaderFragment,
    val position: Int,
    val paragraphText: String,
) : h_2 {

    override fun a(layer: c_2) {
        layer.e(R.id.pop_report)?.setOnClickListener(ReportClickListener(fragment, position, layer))
        layer.e(R.id.pop_comment)?.setOnClickListener(CommentClickListener(fragment, position, paragraphText, layer))
    }
}
