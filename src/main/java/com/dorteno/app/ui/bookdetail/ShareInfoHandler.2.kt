package com.dorteno.app.ui.bookdetail

import app.model.ShareInfo
import app.result.ComponentResource
import app.result.SuccessState

class ShareInfoHandler(private val viewModel: BookDetailViewModel) : Function1<ShareInfo, Unit> {
  override fun invoke(shareInfo: ShareInfo) {
    // Share info arrives wrapped in a success state on extensionSubject.
    viewModel.extensionSubject.onNext(ComponentResource(SuccessState, shareInfo))
  }
}
