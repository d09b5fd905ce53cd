/*
 * Reduces the loaded book and two flags to the book's read info. Along the way it emits on
 * isFirstLockedSubject whether the book is not free and lastReadTime, in seconds, is not later
 * than now.
 */
package com.dorteno.app.ui.reader

import app.model.BookBundle
import model.BookReadInfo

class PrepareCombiner internal constructor(
    private val viewModel: BookReaderViewModel
) : (BookBundle, Boolean, Boolean) -> BookReadInfo {
    override fun invoke(bookBundle: BookBundle, isPreloadEnabled: Boolean, isRequestShieldListEnabled: Boolean): BookReadInfo {
        val isLocked = !bookBundle.book.isFree && viewModel.lastReadTime <= System.currentTimeMillis() / 1000
        viewModel.isFirstLockedSubject.onNext(isLocked)
        return bookBundle.extension
    }
}
