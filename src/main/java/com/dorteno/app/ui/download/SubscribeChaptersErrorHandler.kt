package com.dorteno.app.ui.download

import com.facebook.appevents.k_2

private class SubscribeChaptersErrorHandler(private val viewModel: DownloadViewModel) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // Publishes the mapped code and description on the view model's errorSubject.
        viewModel.errorSubject.onNext(k_2.M(throwable).code to k_2.M(throwable).desc)
    }
}
