/*
 * Shows a toast with fixed text whenever it is invoked.
 */
package com.dorteno.app.ui.library

import group.deny.app.util.AppUtils

internal class RvClick(
    val fragment: LibraryFragment
) : (Unit)-> Unit {
    override fun invoke(p1: Unit) {
        AppUtils.showToast(fragment.requireContext(), "rv")
    }
}
