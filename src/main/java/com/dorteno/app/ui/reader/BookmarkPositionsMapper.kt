package com.dorteno.app.ui.reader

import app.model.Bookmark

/** Extracts the positions from the chapter's bookmarks. */
private object BookmarkPositionsMapper : (List<Bookmark>) -> List<Int> {
  /**
   * Positions keep the bookmark order, and the mapped list goes to g0_2.B.
   */
  override fun invoke(bookmarks: List<Bookmark>): List<Int> =
    kotlin.collections.g0_2.B(bookmarks.map { it.position })
}
