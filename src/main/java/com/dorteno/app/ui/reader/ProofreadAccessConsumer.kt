/*
 * Publishes whether the user has proofread access and stores it in hasProofreadAccess. When access
 * is granted and a chapter is current, that chapter's proofread info is loaded.
 */
package com.dorteno.app.ui.reader

import kotlin.Unit
import app.model.ProofreadAccess

class ProofreadAccessConsumer internal constructor(
    private val viewModel: BookReaderViewModel
) : (ProofreadAccess) -> Unit {
    override fun invoke(access: ProofreadAccess) {
        viewModel.proofreadAccessSubject.onNext(access.hasAccess)
        if (access.hasAccess.also { viewModel.hasProofreadAccess = it }) {
            viewModel.currentChapter?.let { viewModel.loadChapterProofreadInfo(it.id) }
        }
    }
}
