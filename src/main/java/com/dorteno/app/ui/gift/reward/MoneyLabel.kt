/*
 * Returns the localized coin name; requireContext requires the fragment to be attached.
 */
package com.dorteno.app.ui.gift.reward

import dmw.comicworld.app.R

internal class MoneyLabel(private val fragment: RewardFragment) : () -> String {

  override fun invoke(): String {
    return fragment.requireContext().getString(R.string.account_center_header_coins)
  }
}
