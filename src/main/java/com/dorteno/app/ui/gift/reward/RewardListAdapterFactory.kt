/*
 * Creates a new RewardListAdapter with no arguments on every call.
 */
package com.dorteno.app.ui.gift.reward

import com.dorteno.app.ui.gift.RewardListAdapter

internal object RewardListAdapterFactory : () -> RewardListAdapter {

  override fun invoke(): RewardListAdapter {
    return RewardListAdapter()
  }
}
