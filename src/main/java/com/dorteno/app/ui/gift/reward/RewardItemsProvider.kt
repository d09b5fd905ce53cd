/*
 * Builds the fixed list of six gifts offered by the reward screen. Each gift has a prize id, a
 * coin value, an icon, and the fragment's money label as its coin name.
 */
package com.dorteno.app.ui.gift.reward

import app.model.RewardItem

import dmw.comicworld.app.R

internal class RewardItemsProvider(private val fragment: RewardFragment) : () -> ArrayList<RewardItem> {

  override fun invoke(): ArrayList<RewardItem> {
    // Values rise from 100 to 5000 in list order. selectedIndex points into this list, and
    // CommitRewardAction and UserAction compare the user's coins with the value at that index.
    return arrayListOf(
      RewardItem(
        prize_id = 162, value = 100, img = R.drawable.ic_send_gift2, desc = "",
        coin_name = fragment.money
      ),
      RewardItem(
        prize_id = 163, value = 200, img = R.drawable.ic_send_gift3, desc = "",
        coin_name = fragment.money
      ),
      RewardItem(
        prize_id = 164, value = 500, img = R.drawable.ic_send_gift4, desc = "",
        coin_name = fragment.money
      ),
      RewardItem(
        prize_id = 165, value = 1000, img = R.drawable.ic_send_gift7, desc = "",
        coin_name = fragment.money
      ),
      RewardItem(
        prize_id = 166, value = 2000, img = R.drawable.ic_send_gift5, desc = "",
        coin_name = fragment.money
      ),
      RewardItem(
        prize_id = 193, value = 5000, img = R.drawable.ic_send_gift6, desc = "",
        coin_name = fragment.money
      )
    )
  }
}
