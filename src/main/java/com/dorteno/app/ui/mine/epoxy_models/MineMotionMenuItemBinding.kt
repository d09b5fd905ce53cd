package com.dorteno.app.ui.mine.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import app.binding.MenuItemBinding
import dmw.comicworld.app.R

/**
 * Implements a no-argument function type, so it can be passed wherever a MenuItemBinding factory
 * is expected.
 */
internal class MineMotionMenuItemBinding(
    private val context: Context,
    item: MineMotionMenuItem,
) : () -> MenuItemBinding {

    override fun invoke(): MenuItemBinding {
        // With a null root, the layout's root layout params are not applied.
        val inflater = LayoutInflater.from(context)
        // The layout is inflated, but no binding is produced from it.
        inflater.inflate(R.layout.mine_motion_menu_item, null, false)
        throw NullPointerException()
    }
}
