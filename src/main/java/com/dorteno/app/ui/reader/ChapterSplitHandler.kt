/*
 * Splits a ready chapter's text into words using the fragment's current layout, without drawing
 * anything.
 */
package com.dorteno.app.ui.reader

import group.deny.app.reader.ContentItem

class ChapterSplitHandler(
  private val fragment: ReaderFragment
) : (ContentItem) -> Unit {
  override fun invoke(content: ContentItem) {
    val layout = fragment.layout()
    content.chapterItem.splitWords(layout)
  }
}
