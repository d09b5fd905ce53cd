/*
 * Error callback that prints each received throwable's stack trace to standard error.
 */
package com.dorteno.app.ui.mine

internal object ActOperationErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
