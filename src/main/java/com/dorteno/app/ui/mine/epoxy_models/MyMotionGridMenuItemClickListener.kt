/*
 * Turns a click on a grid item at a given position into a call to the menu's listener with that
 * entry's link.
 */
package com.dorteno.app.ui.mine.epoxy_models

import android.view.View
import app.model.MotionMenu
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class MyMotionGridMenuItemClickListener(
    private val menu: MyMotionGridMenu
): OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        menu.listener?.let {
            // Throws if motionMenus is null or has no entry at position; nothing is read when no
            // listener is set.
            val motionMenu = menu.motionMenus!![position] as MotionMenu
            it(motionMenu.link)
        }
    }
}
