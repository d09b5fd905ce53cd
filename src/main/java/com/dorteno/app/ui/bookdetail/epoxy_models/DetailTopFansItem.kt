/*
 * Shows up to three fan avatars and a received-gifts line for a reward summary, inside a frame
 * that inflates its own layout. Set rewardTopThree, and optionally listenerLookTopFans, before
 * calling bindTopThree. The method then refreshes the avatars, text and click handling from that
 * state.
 */
package com.dorteno.app.ui.bookdetail.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.binding.FansBinding
import dmw.comicworld.app.R
import app.model.RewardSummary

@SuppressLint("ViewConstructor")
class DetailTopFansItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Inflated without attaching, then added by hand, so the layout joins this frame the first
     * time binding is read.
     */
    private val binding: FansBinding by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.book_detail_item_top_fans, this, false)
            .apply { addView(this) }
            .run(FansBinding::bind)
    }

    var listenerLookTopFans: (() -> Unit)? = null

    /**
     * Must be assigned before bindTopThree, or reading it throws.
     */
    lateinit var rewardTopThree: RewardSummary

    fun bindTopThree() {
        // Hiding all three heads first means a rebind with fewer entries leaves no stale avatars
        // showing.
        binding.userHead1.visibility = GONE
        binding.userHead2.visibility = GONE
        binding.userHead3.visibility = GONE
        rewardTopThree.topThree.forEachIndexed { index, it ->
            when (index) {
                0 -> binding.userHead1.visibility = VISIBLE
                1 -> binding.userHead2.visibility = VISIBLE
                2 -> binding.userHead3.visibility = VISIBLE
            }
            // The default user image is used both while loading and when loading fails.
            Glide.with(this).load(it.avatarUrl)
                .apply(RequestOptions().placeholder(R.drawable.img_user).error(R.drawable.img_user))
                .into(
                    when (index) {
                        0 -> binding.userHead1
                        1 -> binding.userHead2
                        else -> binding.userHead3
                    }
                )
        }
        // The plural string is picked only when count exceeds 1, so a count of 1 or 0 uses the
        // singular form; giftNum, not count, fills the number.
        binding.sendNum.text = if (rewardTopThree.count > 1) {
            String.format(context.getString(R.string.gifts_received), rewardTopThree.giftNum)
        } else {
            String.format(context.getString(R.string.gift_received), rewardTopThree.giftNum)
        }
        // The lambda reads listenerLookTopFans at click time, so a listener assigned after binding
        // still fires.
        binding.root.setOnClickListener { listenerLookTopFans?.invoke() }
    }
}
