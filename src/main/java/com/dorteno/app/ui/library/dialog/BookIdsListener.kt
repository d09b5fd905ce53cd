/*
 * Forwards each book id list from the callback straight to the dialog controller's setBookIds.
 */
package com.dorteno.app.ui.library.dialog

class BookIdsListener(private val dialog: LibraryRecommendDialog) : (List<Int>) -> Unit {

    override fun invoke(bookIds: List<Int>) =
        dialog.controller.setBookIds(bookIds)
}
