package com.norleren.comic.app.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A popup of actions laid out in a layout of its own; each action is a view of that layout, found
 * by its id.
 */
class PopupMenu(context: Context) {
    @JvmField val popup = PopupWindow(context)

    fun setOnActionClickListener(id: Int, listener: View.OnClickListener) {
        popup.contentView.findViewById<View>(id).setOnClickListener(listener)
    }

    class PopupMenuBuilder(private val context: Context) {
        @JvmField val menu = PopupMenu(context)

        fun setContentView(layout: Int): PopupMenuBuilder {
            menu.popup.contentView = LayoutInflater.from(context).inflate(layout, null)
            return this
        }

        /** As large as its content, on a white ground, closed by a tap outside it. */
        fun applyDefaults(): PopupMenuBuilder {
            menu.popup.width = ViewGroup.LayoutParams.WRAP_CONTENT
            menu.popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
            menu.popup.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            menu.popup.isOutsideTouchable = true
            menu.popup.isFocusable = true
            return this
        }
    }
}
