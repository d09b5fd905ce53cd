/*
 * Prints each received throwable's stack trace and does nothing else.
 */
package com.dorteno.app.ui.payment

object ThrowablePrinter : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
