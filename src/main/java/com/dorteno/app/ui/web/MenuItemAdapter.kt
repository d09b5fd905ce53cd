/*
 * Shows menu entries held as Bundles with "icon" and "title" strings, one MenuItemViewHolder per
 * row, and passes the tapped Bundle to onClick. Callers fill the public mutable items list
 * directly, so they must notify the adapter after changing it.
 */
package com.dorteno.app.ui.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import dmw.comicworld.app.R

class MenuItemAdapter(private val onClick: (Bundle) -> Unit) : RecyclerView.Adapter<MenuItemViewHolder>() {

    val items = mutableListOf<Bundle>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
        return MenuItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.external_web_menu_item, parent, false),
            onClick
        )
    }

    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
        holder.run {
            val item = items[position]
            // The holder keeps the bound Bundle, so a recycled row reports its current item, not
            // the one it was created for.
            this.item = item
            // Glide loads the icon string as an image source and binds the request to the
            // ImageView's lifecycle.
            Glide.with(icon).load(item.getString("icon")).into(icon)
            title.setText(item.getString("title"))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
