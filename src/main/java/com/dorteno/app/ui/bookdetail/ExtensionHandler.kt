/*
 * Forwards each received book extension unchanged to the fragment's controller through
 * setBookExtension.
 */
package com.dorteno.app.ui.bookdetail

import app.model.BookExtension

class ExtensionHandler(private val fragment: BookDetailFragment) : (BookExtension) -> Unit {
    override fun invoke(extension: BookExtension) {
        fragment.controller.setBookExtension(extension)
    }
}
