/*
 * Passes each paragraph comment pair straight to fragment.showParagraphComments without reading or
 * changing it.
 */
package com.dorteno.app.ui.reader

class ParagraphCommentsHandler(
  private val fragment: ReaderFragment
) : (Pair<Int, Map<String, Int>>) -> Unit {
  override fun invoke(pair: Pair<Int, Map<String, Int>>) {
    fragment.showParagraphComments(pair)
  }
}
