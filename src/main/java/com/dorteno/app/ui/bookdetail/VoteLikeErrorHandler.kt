/*
 * Reports a failed vote-like request as an error resource with no data on the vote-like subject,
 * with its code and description taken from the throwable.
 */
package com.dorteno.app.ui.bookdetail

import util.FunctionInvoker
import app.result.ComponentError
import app.result.ComponentResource

class VoteLikeErrorHandler(private val viewModel: BookDetailViewModel) : Function1<Throwable,Unit> {
  override fun invoke(e: Throwable) {
    viewModel.voteLikeSubject.onNext(ComponentResource(ComponentError(FunctionInvoker.errorCode(e, e), FunctionInvoker.errorDesc(e, "desc")), null))

  }
}
