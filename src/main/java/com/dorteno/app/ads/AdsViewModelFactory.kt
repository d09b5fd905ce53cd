/*
 * Builds ads-related ViewModels from a type code: 0 gives an AdsDelegateViewModel whose positions
 * are the items, and any other value gives a RecommendDialogViewModel with the book repository and
 * the same items.
 */
package com.dorteno.app.ads

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorteno.app.ui.library.RecommendDialogViewModel
import group.deny.goodbook.injection.AppComponents
import java.util.ArrayList

class AdsViewModelFactory(val type: Int, val items: ArrayList<*>) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when(type) {
            0->{
                // Passes when the requested class is AdsDelegateViewModel or one of its supertypes
                // such as ViewModel; any other class throws ClassCastException.
                if (!modelClass.isAssignableFrom(AdsDelegateViewModel::class.java)) {
                    throw ClassCastException("not BaseFragmentViewModel class")
                }
                val adRepository = AppComponents.createAdsRepository()
                val model = AdsDelegateViewModel(items, adRepository)

                model as T
            }
            else->{
                if (!modelClass.isAssignableFrom(RecommendDialogViewModel::class.java)) {
                    throw ClassCastException("not ActionTypeSixViewModel class")
                }
                val model = RecommendDialogViewModel(AppComponents.createBookRepository(), items)
                model as T
            }

        }

    }

}
