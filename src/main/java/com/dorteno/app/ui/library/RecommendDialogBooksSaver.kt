/*
 * Saves the given book ids through bookRepository.saveBooks with the flag true, returning its
 * ActionSingle.
 */
package com.dorteno.app.ui.library

import action.ActionSingle

class RecommendDialogBooksSaver(private val viewModel: LibraryViewModel) :
    (List<Int>) -> ActionSingle {
    override fun invoke(p1: List<Int>): ActionSingle {
        return viewModel.bookRepository.saveBooks(p1.toIntArray(), true)
    }
}
