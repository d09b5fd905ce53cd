/*
 * Stores coins plus bonus in pendingIndex and labels the commit button by comparing it with the
 * selected gift's value. For example, 80 coins plus 30 bonus give 110, which covers a 100-value
 * gift.
 */
package com.dorteno.app.ui.gift.reward

import app.model.UserInfo

import dmw.comicworld.app.R

internal class UserAction(private val fragment: RewardFragment) : (UserInfo) -> Unit {

  override fun invoke(p1: UserInfo) {
    fragment.pendingIndex = p1.coins + p1.bonus
    if (fragment.pendingIndex >= fragment.rewardItems[fragment.selectedIndex].value) {
      fragment.binding!!.commitButton.text =
        fragment.requireContext().getString(R.string.send_gift_dia)
    } else {
      fragment.binding!!.commitButton.text =
        fragment.requireContext().getString(R.string.get_coins_dia)
    }
  }
}
