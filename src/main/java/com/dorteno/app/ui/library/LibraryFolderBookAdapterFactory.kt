/*
 * Creates a new folder book adapter on each invoke.
 */
package com.dorteno.app.ui.library

object LibraryFolderBookAdapterFactory : Function0<LibraryFolderBookAdapter> {
    override fun invoke() = LibraryFolderBookAdapter()
}
