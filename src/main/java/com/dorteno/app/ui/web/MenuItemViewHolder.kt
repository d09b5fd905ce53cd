/*
 * Holds one menu row's icon and title views and forwards the Bundle currently bound by
 * MenuItemAdapter to onClick when the row is tapped.
 */
package com.dorteno.app.ui.web

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import dmw.comicworld.app.R

class MenuItemViewHolder(itemview: View, private val onClick: (Bundle) -> Unit) :
    RecyclerView.ViewHolder(itemview) {

    val icon = itemview.findViewById<ImageView>(R.id.icon)!!
    val title = itemview.findViewById<TextView>(R.id.title)!!

    var item: Bundle? = null

    init {
        itemview.setOnClickListener {
            // Taps before any Bundle is bound are ignored.
            item?.let {
                onClick(it)
            }
        }
    }
}
