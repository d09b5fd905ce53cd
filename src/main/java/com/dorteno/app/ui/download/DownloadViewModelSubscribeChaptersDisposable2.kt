package com.dorteno.app.ui.download

import errors.ApiError
import kotlin.jvm.functions.Function1

internal class DownloadViewModelSubscribeChaptersDisposable2(private val viewModel: DownloadViewModel) : Function1<Throwable, Unit> {
    /**
     * These errors go to progressErrorSubject, not errorSubject, as code-and-description pairs.
     */
    override fun invoke(e: Throwable) { viewModel.progressErrorSubject.onNext(ApiError.from(e).code to ApiError.from(e).desc) }
}
