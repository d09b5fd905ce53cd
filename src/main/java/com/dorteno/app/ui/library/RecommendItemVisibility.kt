package com.dorteno.app.ui.library

import listener.FullVisibleChangeListener

internal class RecommendItemVisibility(
  private val owner: LibraryFragment,
) : FullVisibleChangeListener {

  /**
   * A null visible or recommendId throws NullPointerException. index is fixed at 0, matching
   * recommendIndex 0 in the item sensor data.
   */
  override fun invoke(visible: Boolean?, recommendTitle: String?, recommendId: String?) {
    val homeViewModel = owner.homeViewModel.value
    val fullVisible = visible!!
    homeViewModel.startOrCancelRecommendShowTimer(
      id = recommendId!!,
      position = "library",
      index = 0,
      fullVisible = fullVisible,
    )
  }
}
