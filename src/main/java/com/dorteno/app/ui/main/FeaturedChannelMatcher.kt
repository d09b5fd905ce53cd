/*
 * Tests whether a channel's id equals the cached "ab_test_position" value, which is "home" when
 * nothing is cached.
 */
package com.dorteno.app.ui.main

import app.model.DiscoverChannel

class FeaturedChannelMatcher(
    private val viewModel: MainViewModel
) : (DiscoverChannel) -> Boolean {

    override fun invoke(it: DiscoverChannel): Boolean {
        return it.channelId == viewModel.repo.coreStore.cacheStore.getString("ab_test_position", "home")
    }
}
