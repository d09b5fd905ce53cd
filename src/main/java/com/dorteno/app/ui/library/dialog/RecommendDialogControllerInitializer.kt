/*
 * Builds a new RecommendDialogController on every call, wiring item clicks to a
 * FragmentClickListener and partial and full visibility changes to the two listeners that report
 * to the dialog's saViewModel. Each listener holds the dialog, so the controller should not
 * outlive it.
 */
package com.dorteno.app.ui.library.dialog

import com.dorteno.app.ui.exclusive.FragmentClickListener

class RecommendDialogControllerInitializer(private val dialog: LibraryRecommendDialog) :
    () -> RecommendDialogController {

    override fun invoke() =
        RecommendDialogController().apply {
            setOnEpoxyItemClickedListener(
                FragmentClickListener(
                    dialog,
                    4,
                ),
            )
            setOnBookItemVisibleChangeListener(
                BookVisibleChangeListener(
                    dialog,
                ),
            )
            setOnBookItemFullVisibleChangeListener(
                BookFullVisibleChangeListener(
                    dialog,
                ),
            )
        }
}
