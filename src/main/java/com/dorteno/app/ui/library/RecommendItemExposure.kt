/*
 * Forwards an exposure change to the home view model's book show timer for the library page; a
 * null argument throws NullPointerException.
 */
package com.dorteno.app.ui.library

import com.dorteno.app.ui.home.ItemSensorData

internal class RecommendItemExposure(
  private val owner: LibraryFragment,
) : Function2<Boolean?, ItemSensorData?, Unit> {

  override fun invoke(exposure: Boolean?, sensorData: ItemSensorData?) {
    owner.homeViewModel.value.startOrCancelBookShowTimer(
      exposure!!,
      "library",
      sensorData!!,
    )
  }
}
