package com.dorteno.app.ui.reader

import io.reactivex.functions.Action

/** Redraws chapter [chapterId]'s paragraph comment badges from the counts the view model holds. */
class ReaderActions(
    private val viewModel: BookReaderViewModel,
    private val chapterId: Int,
    private val kind: Int
) : Action {
    override fun run() {
        viewModel.commentSubject.onNext(chapterId)
    }
}
