/*
 * Passes each proofread info pair unchanged to fragment.showProofreadInfo and does nothing else.
 */
package com.dorteno.app.ui.reader

class ChapterProofreadInfoHandler(
  private val fragment: ReaderFragment
) : (Pair<Int, Map<String, Int>>) -> Unit {
  override fun invoke(info: Pair<Int, Map<String, Int>>) {
    fragment.showProofreadInfo(info)
  }
}
