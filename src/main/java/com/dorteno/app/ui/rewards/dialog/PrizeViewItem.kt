/*
 * Epoxy model over the prize item binding that holds a check-in prize and starts a Glide request
 * on the prize icon view when bound.
 */
package com.dorteno.app.ui.rewards.dialog

import com.bumptech.glide.Glide
import com.dorteno.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.binding.PrizeItemBinding
import model.CheckInPrize

abstract class PrizeViewItem : ViewBindingEpoxyModelWithHolder<PrizeItemBinding>() {
  
  /**
   * Has to be assigned before the model is bound.
   */
  lateinit var prize: CheckInPrize
  
  override fun PrizeItemBinding.bind() {
    Glide.with(prizeIcon)
    // Reading prize throws until it has been assigned.
    prize
  }
}
