/*
 * Caches a mutable copy of the chapter's proofread map under its id, then emits the chapter id
 * paired with the received map on proofreadSubject.
 */
package com.dorteno.app.ui.reader

import kotlin.Unit

class ProofreadInfoConsumer internal constructor(
    private val viewModel: BookReaderViewModel,
    private val chapterId: Int
) : (Map<String, Int>) -> Unit {
    override fun invoke(response: Map<String, Int>) {
        viewModel.proofreadCache.put(chapterId, response.toMutableMap())
        viewModel.proofreadSubject.onNext(chapterId to response)
    }
}
