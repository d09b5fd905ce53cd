/*
 * Epoxy model that fills a prize item binding with the voucher icon and a point count after a plus
 * sign.
 */
package com.dorteno.app.ui.rewards.dialog

import com.airbnb.epoxy.EpoxyAttribute
import com.dorteno.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.binding.PrizeItemBinding
import dmw.comicworld.app.R

abstract class VoucherItem : ViewBindingEpoxyModelWithHolder<PrizeItemBinding>() {
  
  /**
   * Set through the Epoxy-generated model class; with 50 the text reads "+ 50".
   */
  @EpoxyAttribute
  @JvmField
  var points: Int = 0
  
  override fun PrizeItemBinding.bind() {
    prizeIcon.setImageResource(R.drawable.ic_mine_vouchers)
    prizeNum.text = "+ $points"
  }
}
