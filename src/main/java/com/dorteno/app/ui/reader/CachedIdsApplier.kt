package com.dorteno.app.ui.reader

/** Applies the cached chapter ids to the adapter and refreshes the catalog list. */
private class CachedIdsApplier(
  private val fragment: ReaderFragment
) : (Set<String>) -> Unit {
  override fun invoke(ids: Set<String>) {
    with(fragment.mAdapter) {
      readChapterIds.run {
        // Replaces the ids instead of merging them, so an empty set leaves none marked.
        clear()
        addAll(ids)
      }
      notifyDataSetChanged()
    }
  }
}
