package com.dorteno.app.ui.bookdetail

import app.model.Recommend

class RecommendHandler(private val viewModel: BookDetailViewModel) : Function1<Recommend, Unit> {
  override fun invoke(recommend: Recommend) {
    // Each recommendation result is forwarded unchanged to commentListState.
    viewModel.commentListState.onNext(recommend)
  }
}
