/*
 * Top menu with earn-rewards, message and activity entries. Callers set badge and then call
 * bindBadge. Each badge part that is present sets its red dot or message count. Parts that are
 * absent leave the matching view as it was. Each entry's tap goes to MineTopGroupItemClickListener
 * with a code: 0 for earn rewards, 1 for message and 2 for activity.
 */
package com.dorteno.app.ui.mine.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.ActivityMenuBinding as MineTopGroupItemBinding
import dmw.comicworld.app.R
import app.model.Badge

class MineTopGroupItem(
    context: Context,
) : FrameLayout(context, null, DEFAULT_VALUE) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.mine_top_group_item, this, false)
        addView(view)
        MineTopGroupItemBinding.bind(view)
    }

    var badge: Badge? = null
    var notifyListener: (() -> Unit)? = null
    var checkInListener: (() -> Unit)? = null
    var actListener: (() -> Unit)? = null

    fun bindBadge() {
        // Each of the three blocks checks badge on its own, so a missing part skips only its own
        // view.
        badge?.let {
            it.earnRewards?.let { rd ->
                binding.earnRewardsRedDot.visibility = if (rd.visible) View.VISIBLE else View.GONE
            }
        }

        badge?.let {
            it.activity?.let { rd ->
                binding.activeCenterRedDot.visibility = if (rd.visible) View.VISIBLE else View.GONE
            }
        }

        badge?.let {
            it.message?.let { rd ->
                if (rd.visible) {
                    // The count is capped for display: 150 shows "99+", 99 shows "99+" and 42
                    // shows "42".
                    binding.messageText.text = if (rd.count >= 99) "99+" else "${rd.count}"
                    binding.messageText.visibility = View.VISIBLE
                } else {
                    binding.messageText.visibility = View.GONE
                }
            }
        }

        binding.earnRewards.setOnClickListener(
            MineTopGroupItemClickListener(
                this,
                0,
            ),
        )
        binding.message.setOnClickListener(MineTopGroupItemClickListener(this, 1))
        binding.activity.setOnClickListener(
            MineTopGroupItemClickListener(
                this,
                2,
            ),
        )
    }

    companion object {
        /**
         * defStyleAttr value; 0 means no default style attribute.
         */
        const val DEFAULT_VALUE = 0
    }
}
