/*
 * Creates a new select adapter on each invoke.
 */
package com.dorteno.app.ui.library

object LibrarySelectAdapterFactory : Function0<LibrarySelectAdapter> {
    override fun invoke() = LibrarySelectAdapter()
}
