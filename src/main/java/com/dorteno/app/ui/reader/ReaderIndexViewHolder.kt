/*
 * Finds the three views of a reader index row once, when the holder is built. The assertions throw
 * if the row lacks any of these ids.
 */
package com.dorteno.app.ui.reader

import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import dmw.comicworld.app.R

class ReaderIndexViewHolder(view: View) {
    val lineView: View = view.findViewById<View>(R.id.reader_index_line)!!
    val nameView: CheckedTextView = view.findViewById<CheckedTextView>(R.id.reader_index_name)!!
    val vipIcon: ImageView = view.findViewById<ImageView>(R.id.reader_index_vip)!!
}
