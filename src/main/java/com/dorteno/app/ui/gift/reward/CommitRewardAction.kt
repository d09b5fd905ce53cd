/*
 * Runs on commit. If pendingIndex is at least the selected gift's value, it sends that gift and
 * disables the button until DisposableAction handles the reply. Otherwise it opens the pay screen.
 */
package com.dorteno.app.ui.gift.reward

import app.nav.AppUtils

internal class CommitRewardAction(private val fragment: RewardFragment) : (Unit) -> Unit {

  override fun invoke(p1: Unit) {
    if (fragment.pendingIndex >= fragment.rewardItems[fragment.selectedIndex].value) {
      fragment.mViewModel.reward(
        fragment.rewardItems[fragment.selectedIndex].prize_id,
        fragment.rewardItems[fragment.selectedIndex].img
      )
      fragment.binding!!.commitButton.isEnabled = false
    } else {
      fragment.startActivity(AppUtils.createPayIntentWithDefaults(
        fragment.requireContext(),
        from = "details"
      ))
    }
  }
}
