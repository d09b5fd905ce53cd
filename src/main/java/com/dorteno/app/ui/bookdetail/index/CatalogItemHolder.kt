/*
 * Finds a catalog row's title and its two vip icons once per inflated view; requireViewById throws
 * if the layout lacks any of them.
 */
package com.dorteno.app.ui.bookdetail.index

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import dmw.comicworld.app.R

class CatalogItemHolder(view: View) {
    val nameView: TextView = view.requireViewById(R.id.item_index_name)
    val lockIcon: AppCompatImageView = view.requireViewById(R.id.item_vip_lock)
    val unlockIcon: AppCompatImageView = view.requireViewById(R.id.item_vip_unlock)
}
