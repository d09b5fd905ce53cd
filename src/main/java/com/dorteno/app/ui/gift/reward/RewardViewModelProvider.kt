/*
 * Fetches the RewardViewModel scoped to the parent fragment, so fragments under the same parent
 * share one instance built from giftType and 6.
 */
package com.dorteno.app.ui.gift.reward

import androidx.lifecycle.ViewModelProvider

import com.dorteno.app.ui.bookdetail.ViewModelFactory
import com.dorteno.app.ui.gift.RewardViewModel

internal class RewardViewModelProvider(
  private val fragment: RewardFragment
) : () -> RewardViewModel {

  override fun invoke(): RewardViewModel {
    return ViewModelProvider(
      fragment.requireParentFragment(),
      ViewModelFactory(fragment.giftType, 6)
    ).get(RewardViewModel::class.java)
  }
}
