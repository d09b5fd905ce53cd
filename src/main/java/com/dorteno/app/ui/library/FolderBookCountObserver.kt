/*
 * Forwards each emitted count to checkBottomViewEnable.
 */
package com.dorteno.app.ui.library

internal class FolderBookCountObserver(
    val fragment: LibraryFragment
) : (Int)-> Unit {
    override fun invoke(p1: Int) {
        fragment.checkBottomViewEnable(p1)
    }

}
