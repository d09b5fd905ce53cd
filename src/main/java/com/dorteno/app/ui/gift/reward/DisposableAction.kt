/*
 * Handles a reward reply. It re-enables the commit button while a gift is selected, and on success
 * it tracks a send_gift event with the book, gift, source page and gift value.
 */
package com.dorteno.app.ui.gift.reward

import app.result.ComponentResource
import app.result.SuccessState

import group.deny.app.analytics.SensorsAnalytics

import org.json.JSONObject

internal class DisposableAction(
  private val fragment: RewardFragment
) : (ComponentResource<*>) -> Unit {

  override fun invoke(p1: ComponentResource<*>) {
    // The commit button is re-enabled after a reply while a gift is selected.
    if (fragment.selectedIndex >= 0) {
      fragment.binding!!.commitButton.isEnabled = true
    }
    if (p1.state is SuccessState) {
      val bookId = fragment.giftType.toString()
      // The data is read as a Pair whose first element is numeric; Pair(162, x) gives "162", and
      // null data gives an empty gift_id.
      val giftId = (p1.data as Pair<*, *>?)?.let { (it.first as Number).toInt().toString() } ?: ""
      val source = fragment.source
      val giftValue = fragment.rewardItems[fragment.selectedIndex].value

      val properties = JSONObject()
      properties.put("book_id", bookId)
      properties.put("gift_id", giftId)
      properties.put("source_page", source)
      properties.put("gift_value", giftValue)
      SensorsAnalytics.saInstance.track("send_gift", properties)
    }
  }
}
