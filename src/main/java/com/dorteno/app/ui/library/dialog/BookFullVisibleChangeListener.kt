/*
 * Adapts the dialog's full-visibility callback to saViewModel, passing recommendId, position and
 * visibility with the fixed "popup" label.
 */
package com.dorteno.app.ui.library.dialog

class BookFullVisibleChangeListener(private val dialog: LibraryRecommendDialog) :
    (String, Boolean, Int) -> Unit {

    override fun invoke(recommendId: String, visible: Boolean, position: Int) =
        dialog.saViewModel.startOrCancelRecommendShowTimer(
            recommendId,
            "popup",
            position,
            visible,
        )
}
