/*
 * Bottom menu with rating, help center, settings and share rows. Callers set badge and then call
 * bindBadge. That call toggles the help-center label and routes each row's tap to
 * MineBottomGroupItemClickListener with its own code, 0 to 3 in that order.
 */
package com.dorteno.app.ui.mine.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.SettingsMenuBinding as MineBottomGroupItemBinding
import dmw.comicworld.app.R
import app.model.Badge

class MineBottomGroupItem(
    context: Context,
) : FrameLayout(context, null, DEFAULT_VALUE) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.mine_bottom_group_item, this, false)
        addView(view)
        MineBottomGroupItemBinding.bind(view)
    }

    var badge: Badge? = null

    var ratingListener: (() -> Unit)? = null
    var helpListener: (() -> Unit)? = null
    var settingListener: (() -> Unit)? = null
    var shareListener: (() -> Unit)? = null

    fun bindBadge() {
        badge?.let {
            // The label changes only when both badge and helpCenter are present; otherwise it
            // keeps its previous visibility.
            it.helpCenter?.let { rd ->
                binding.helpCenterText.visibility = if (rd.visible) View.VISIBLE else View.GONE
            }
        }

        // The codes are 0 for rating, 1 for help center, 2 for settings and 3 for share.
        binding.rating.setOnClickListener(MineBottomGroupItemClickListener(this, 0))
        binding.helpCenter.setOnClickListener(MineBottomGroupItemClickListener(this, 1))
        binding.setting.setOnClickListener(MineBottomGroupItemClickListener(this, 2))
        binding.share.setOnClickListener(MineBottomGroupItemClickListener(this, 3))
    }

    companion object {
        /**
         * defStyleAttr value; 0 means no default style attribute.
         */
        const val DEFAULT_VALUE = 0
    }
}
