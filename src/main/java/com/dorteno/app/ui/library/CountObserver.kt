/*
 * Passes each emitted count to the fragment's checkBottomViewEnable.
 */
package com.dorteno.app.ui.library

internal class CountObserver(
    private val fragment: LibraryFragment
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        fragment.checkBottomViewEnable(p1)
    }
}
