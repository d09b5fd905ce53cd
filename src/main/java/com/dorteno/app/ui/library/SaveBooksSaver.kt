package com.dorteno.app.ui.library

import action.ActionSingle

class SaveBooksSaver(private val viewModel: RecommendDialogViewModel) :
    (List<Int>) -> ActionSingle {
    override fun invoke(p1: List<Int>): ActionSingle {
        // Ids keep their order, and an empty list gives an empty array.
        return viewModel.bookRepository.saveBooks(p1.toIntArray(), true)
    }
}
