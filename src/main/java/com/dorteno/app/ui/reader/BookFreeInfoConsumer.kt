/*
 * Passes each received info object unchanged to the view model's freeInfoSubject, where its
 * observers receive it.
 */
package com.dorteno.app.ui.reader

import kotlin.Unit
import app.model.PromptInfo as BookFreeInfo

class BookFreeInfoConsumer internal constructor(
    private val viewModel: BookReaderViewModel
) : (BookFreeInfo) -> Unit {
    override fun invoke(info: BookFreeInfo) {
        viewModel.freeInfoSubject.onNext(info)
    }
}
