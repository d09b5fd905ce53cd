/*
 * Reports a failed share-info request as an error resource with no data on the extension subject,
 * with its code and description taken from the throwable.
 */
package com.dorteno.app.ui.bookdetail

import util.FunctionInvoker
import app.result.ComponentError
import app.result.ComponentResource

class ShareInfoErrorHandler(private val viewModel: BookDetailViewModel) : Function1<Throwable, Unit> {
  override fun invoke(e: Throwable) {
    viewModel.extensionSubject.onNext(ComponentResource(ComponentError(FunctionInvoker.errorCode(e, e), FunctionInvoker.errorDesc(e, "desc")), null))
  }
}
