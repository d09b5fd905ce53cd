/*
 * Gets the RecommendDialogViewModel from the dialog's ViewModelStore, created through
 * AdsViewModelFactory on first use with the recommend's books.
 */
package com.dorteno.app.ui.library.dialog

import androidx.lifecycle.ViewModelProvider
import com.dorteno.app.ads.AdsViewModelFactory
import com.dorteno.app.ui.library.RecommendDialogViewModel

class RecommendDialogViewModelInitializer(private val dialog: LibraryRecommendDialog) :
    () -> RecommendDialogViewModel {

    override fun invoke() = ViewModelProvider(
        store = dialog.viewModelStore,
        factory = AdsViewModelFactory(
            1,
            ArrayList(dialog.recommend.books),
        ),
        defaultCreationExtras = dialog.defaultViewModelCreationExtras,
    )[RecommendDialogViewModel::class.java]
}
