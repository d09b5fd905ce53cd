/*
 * Passes a failure to the view model's error subject as an ApiError code and description pair.
 */
package com.dorteno.app.ui.download

import errors.ApiError

private class SubscribeChaptersErrorHandler(private val viewModel: DownloadViewModel) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // Each half of the pair comes from its own ApiError.from call on the same throwable.
        viewModel.errorSubject.onNext(ApiError.from(throwable).code to ApiError.from(throwable).desc)
    }
}
