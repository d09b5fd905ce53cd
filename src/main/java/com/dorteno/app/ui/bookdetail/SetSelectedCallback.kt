package com.dorteno.app.ui.bookdetail

/**
 * Told whether a folding view is now unfolded, so an arrow beside it can show the same state.
 */
fun interface SetSelectedCallback {
    fun setSelected(selected: Boolean)
}
