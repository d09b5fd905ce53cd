package com.dorteno.app.ui.download

import errors.ApiError

internal class DownloadViewModelSubscribeChaptersDisposable2(private val viewModel: DownloadViewModel) : Function1<Throwable, Unit> {
    /**
     * These unlock errors go to bookInfoSubject, not errorSubject, as code-and-description pairs.
     */
    override fun invoke(e: Throwable) { viewModel.bookInfoSubject.onNext(ApiError.from(e).code to ApiError.from(e).desc) }
}
