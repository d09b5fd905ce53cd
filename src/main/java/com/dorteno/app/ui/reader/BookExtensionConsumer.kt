/*
 * Tells the proofread-access subject whether any extension records came back: a non-empty list
 * emits true and an empty list emits false.
 */
package com.dorteno.app.ui.reader

import kotlin.Unit
import model.BookExtension

class BookExtensionConsumer internal constructor(
    private val viewModel: BookReaderViewModel
) : (List<BookExtension>) -> Unit {
    override fun invoke(records: List<BookExtension>) {
        viewModel.checkAccessOfProofreadSubject.onNext(records.isNotEmpty())
    }
}
