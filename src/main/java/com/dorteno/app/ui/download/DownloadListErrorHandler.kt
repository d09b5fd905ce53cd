/*
 * Converts any Throwable to an ApiError and emits its code and description as a pair on
 * errorSubject.
 */
package com.dorteno.app.ui.download

import errors.ApiError

class DownloadListErrorHandler internal constructor(private val viewModel: DownloadViewModel) :
    Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        viewModel.errorSubject.onNext(ApiError.from(e).code to ApiError.from(e).desc)
    }
}
