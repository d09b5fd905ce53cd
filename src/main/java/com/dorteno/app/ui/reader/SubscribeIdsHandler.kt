/*
 * Copies the view model's subscribed chapter ids and all-subscribed flag into the adapter; the ids
 * are added to unlockedChapterIds without replacing its contents, so earlier unlocks remain.
 */
package com.dorteno.app.ui.reader

class SubscribeIdsHandler(private val fragment: ReaderFragment) : (Unit) -> Unit {
  override fun invoke(unit: Unit) {
    val viewModel = fragment.viewModel()
    val (ids, isAllUnlocked) = Pair(viewModel.subscribedChapterIds, viewModel.isAllSubscribed)
    
    fragment.mAdapter.apply {
      unlockedChapterIds.addAll(ids)
      this.isAllUnlocked = isAllUnlocked
    }
  }
}
