/*
 * Shows the migration-full message on a true value unless an action is already pending, then marks
 * one pending so later true values skip the message; touchHelperAttached always takes the value.
 */
package com.dorteno.app.ui.library

import dmw.comicworld.app.R
import group.deny.app.util.AppUtils

class WarningObserver(
    private val fragment: LibraryFragment
) : Function1<Boolean, Unit> {
    override fun invoke(show: Boolean) {
        if (!fragment.pendingAction) {
            if (show) {
                AppUtils.showMessage(
                    fragment.requireContext(),
                    fragment.getString(R.string.library_book_migration_full)
                )
                fragment.pendingAction = true
            }
        }
        fragment.touchHelperAttached = show
    }
}
