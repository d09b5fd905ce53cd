/*
 * Epoxy controller that builds one voucher model showing the premium count; setData stores its
 * inputs and asks for a rebuild.
 */
package com.dorteno.app.ui.rewards.dialog

import com.airbnb.epoxy.EpoxyController
import model.CheckInPrize

class CheckInPrizeController : EpoxyController() {
  
  private var premium = 0
  
  private var data: List<CheckInPrize>? = null
  
  override fun buildModels() {
    add(
      VoucherItem_()
        .voucherItemId()
        .points(premium)
    )
  }
  
  fun setData(premium: Int, data: List<CheckInPrize>) {
    this.premium = premium
    this.data = data
    // Schedules buildModels again, so the new premium value reaches the voucher model.
    requestModelBuild()
  }
}
