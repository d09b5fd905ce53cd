/*
 * Clears the fragment's folder-editing flag whenever a rename result arrives, then calls m_2.v().
 */
package com.dorteno.app.ui.library

import com.facebook.appevents.m_2

class RenameResultObserver(
    private val fragment: LibraryFragment
) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        fragment.isFolderEditing = false
        m_2.v()
    }
}
