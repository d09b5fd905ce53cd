/*
 * ViewPager2 adapter that reports one page and builds each page as a new RewardFragment from the
 * stored rewardType and source.
 */
package com.dorteno.app.ui.gift

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorteno.app.ui.gift.reward.RewardFragment

class RewardPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    val rewardType: Int,
    val source: String,
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int {
        return 1
    }

    override fun createFragment(position: Int): Fragment {
        // Both branches build the same fragment, so the page content does not depend on position.
        return if (position == 0) RewardFragment(rewardType, source) else RewardFragment(rewardType, source)
    }
}
