package com.dorteno.app.ui.library

import listener.FullVisibleChangeListener

internal class RecommendItemVisibility(
  private val owner: LibraryFragment,
) : FullVisibleChangeListener {

  /**
   * The values are (visible, recommend title, recommend id). A null visible or recommendId throws
   * NullPointerException. index is fixed at 0, matching recommendIndex 0 in the item sensor data.
   */
  override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
    val visible = first as Boolean?
    val recommendId = third as String?
    val homeViewModel = owner.homeViewModel.value
    val fullVisible = visible!!
    homeViewModel.startOrCancelRecommendShowTimer(
      recommendId = recommendId!!,
      page = "library",
      position = 0,
      show = fullVisible,
    )
    return Unit
  }
}
