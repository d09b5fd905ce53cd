/*
 * Error handler that asks the view model to reload the bookshelf, then prints the stack trace.
 */
package com.dorteno.app.ui.library

class RequestActOperationErrorSubscriber(private val viewModel: LibraryViewModel) :
    (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        viewModel.requestBookshelf()
        p1.printStackTrace()
    }
}
