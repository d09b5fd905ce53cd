/*
 * Supplies the discover ViewPager2 with one page per channel. Positions 0 and 1 always get fixed
 * fragments, and every later position gets an ExclusiveFragment for the channel at that index.
 */
package com.dorteno.app.ui.discover

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.dorteno.app.ui.exclusive.ExclusiveFragment
import com.dorteno.app.ui.home.HomeFragmentNew
import com.dorteno.app.ui.ranking.RankingNewFragment
import app.model.DiscoverChannel
import androidx.viewpager2.adapter.FragmentStateAdapter

class DiscoverPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Must be assigned before the pager asks for the item count, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var channels: List<DiscoverChannel>

    override fun getItemCount(): Int {
        return channels.size
    }

    override fun createFragment(position: Int): Fragment {
        // The channel list is indexed only from position 2, so position 3 gets channels[3] while
        // channels[0] and channels[1] only count toward the size.
        return when (position) {
            0 -> RankingNewFragment()
            1 -> HomeFragmentNew()
            else -> ExclusiveFragment().apply {
                arguments = bundleOf(
                    "channel_id" to channels[position].channelId,
                    "channel_name" to channels[position].name
                )
            }
        }
    }
}
