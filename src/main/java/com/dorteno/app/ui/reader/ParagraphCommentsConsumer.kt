/*
 * Caches a mutable copy of the chapter's paragraph comment map under its id, then emits the
 * chapter id paired with the received map.
 */
package com.dorteno.app.ui.reader

import kotlin.Unit

class ParagraphCommentsConsumer internal constructor(
    private val viewModel: BookReaderViewModel,
    private val chapterId: Int
) : (Map<String, Int>) -> Unit {
    override fun invoke(s: Map<String, Int>) {
        viewModel.paragraphCommentCache.put(chapterId, s.toMutableMap())
        viewModel.commentSubject.onNext(chapterId to s)
    }
}
