package com.dorteno.app.ui.gift.reward

import app.model.RewardItem

import dmw.comicworld.app.R

internal class RewardItemsProvider(private val fragment: RewardFragment) : () -> ArrayList<RewardItem> {

  override fun invoke(): ArrayList<RewardItem> {
    // selectedIndex indexes into this list. Reordering entries changes which gift each index sends
    // and what balance it needs.
    return arrayListOf(
      RewardItem(
        162, 100, R.drawable.ic_send_gift2, "",
        fragment.money
      ),
      RewardItem(
        163, 200, R.drawable.ic_send_gift3, "",
        fragment.money
      ),
      RewardItem(
        164, 500, R.drawable.ic_send_gift4, "",
        fragment.money
      ),
      RewardItem(
        165, 1000, R.drawable.ic_send_gift7, "",
        fragment.money
      ),
      RewardItem(
        166, 2000, R.drawable.ic_send_gift5, "",
        fragment.money
      ),
      RewardItem(
        193, 5000, R.drawable.ic_send_gift6, "",
        fragment.money
      )
    )
  }
}
