/*
 * Copies the auto-buy, first-locked and shield-loaded flags from a loaded bundle onto the view
 * model before publishing the bundle. This order means observers of bookSubject already see the
 * updated flags.
 */
package com.dorteno.app.ui.reader

import kotlin.Unit
import app.model.BookBundle

class BookLoadedConsumer internal constructor(
    private val viewModel: BookReaderViewModel
) : (BookBundle) -> Unit {
    override fun invoke(bundle: BookBundle) {
        viewModel.isAutoBuyEnabled = bundle.extension.autoSubscribe
        viewModel.isFirstLocked = bundle.book.updateTime != bundle.book.syncTime
        viewModel.isShieldListLoaded = bundle.extension.extra.isEmpty()
        viewModel.bookSubject.onNext(bundle)
    }
}
