/*
 * Handles a failed book fetch by printing the stack trace, and nothing is emitted to observers.
 */
package com.dorteno.app.ui.reader.end

internal class EndViewModelFetchBookError : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
