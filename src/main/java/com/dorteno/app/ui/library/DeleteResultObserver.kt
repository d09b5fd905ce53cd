/*
 * Finishes a delete by showing a toast on success, then clearing selection in both adapters.
 */
package com.dorteno.app.ui.library

import com.facebook.appevents.m_2
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils

internal class DeleteResultObserver(private val fragment: LibraryFragment) : (Boolean) -> Unit{
    override fun invoke(b: Boolean) {
    if (b) {
        AppUtils.showToast(fragment.requireContext(), fragment.getString(R.string.delete_successful))
    }
    // The selections are cleared whether or not the delete succeeded.
    fragment.selectAdapter.clearSelection()
    fragment.folderBooksAdapter.resetSelection()
    m_2.v()
    }
}
