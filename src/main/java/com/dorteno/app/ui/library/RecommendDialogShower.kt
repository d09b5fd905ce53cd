/*
 * Shows the recommend dialog in the fragment's child fragment manager under a fixed tag, then
 * calls m_2.k().l with show_recommend_dialog and false.
 */
package com.dorteno.app.ui.library

import com.dorteno.app.ui.library.dialog.LibraryRecommendDialog
import app.model.Recommend
import com.facebook.appevents.m_2

class RecommendDialogShower(
    private val fragment: LibraryFragment
) : Function1<Recommend, Unit> {
    override fun invoke(recommend: Recommend) {
        LibraryRecommendDialog(recommend).show(
            fragment.childFragmentManager,
            "LibraryRecommendDialog"
        )
        m_2.k().l("show_recommend_dialog", false)
    }
}
