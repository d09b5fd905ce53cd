/*
 * Ends the loading state when a chapter action arrives. For both ready and need-action results, it
 * then moves the page index to that chapter's id; other action types only end loading.
 */
package com.dorteno.app.ui.reader

import chapter.ChapterAction
import chapter.ChapterNeedAction
import chapter.ChapterReady
import kotlin.Unit

class PrepareResultConsumer internal constructor(
    private val viewModel: BookReaderViewModel
) : (ChapterAction) -> Unit {
    override fun invoke(action: ChapterAction) {
        viewModel.setLoading(false)
        if (action is ChapterReady) {
            viewModel.setPageIndex(action.chapter.id)
        } else if (action is ChapterNeedAction) {
            viewModel.setPageIndex(action.chapter.id)
        }
    }
}
