/*
 * Turns the whole inflated row into one tap target that calls toActiveCenterListener; setupClick
 * must run to attach it, and it inflates the layout on first use.
 */
package com.dorteno.app.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import dmw.comicworld.app.R
import app.binding.LinearLayoutBinding

class MissionToActiveCenterItem(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        LayoutInflater.from(context).inflate(
            R.layout.item_mission_to_active_center_layout, this, false
        ).let {
            addView(it)
            LinearLayoutBinding.bind(it)
        }
    }

    var toActiveCenterListener: (() -> Unit)? = null

    fun setupClick() {
        // The listener is read at tap time, so it can be assigned before or after setupClick.
        binding.rootView.setOnClickListener {
            toActiveCenterListener?.invoke()
        }
    }
}
