/*
 * On click, passes a CommentDialogListener for this paragraph to the fragment's login check, then
 * calls b(true) on the layer.
 */
package com.dorteno.app.ui.reader

import android.view.View
import per.goweii.anylayer.c_2

class CommentClickListener(
    val fragment: ReaderFragment,
    val position: Int,
    val paragraphText: String,
    val layer: c_2,
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.startAfterLoginCheck(100, "reader", CommentDialogListener(fragment, position, paragraphText))
        layer.b(true)
    }
}
