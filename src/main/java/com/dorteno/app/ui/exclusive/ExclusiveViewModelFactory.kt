/*
 * Builds the view model for one of five screens from a channel id, with type choosing which. Type
 * 0 gives exclusive, 1 genre more, 2 channel recommend, 3 home more, and any other value tag
 * search. Each branch first checks that the requested class can hold the chosen view model, and
 * otherwise throws IllegalArgumentException.
 */
package com.dorteno.app.ui.exclusive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorteno.app.ui.genre.more.GenreMoreViewModel
import com.dorteno.app.ui.home.channel.ChannelRecommendViewModel
import com.dorteno.app.ui.home.more.HomeMoreViewModel
import com.dorteno.app.ui.home.tag.TagSearchViewModel
import group.deny.goodbook.injection.AppComponents

class ExclusiveViewModelFactory(private val channelId: String, private val type: Int) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when(type) {
            0 -> {
                // isAssignableFrom passes when modelClass is ExclusiveViewModel or one of its
                // supertypes, so asking for ViewModel itself also succeeds. Asking for
                // GenreMoreViewModel with type 0 throws.
                if (modelClass.isAssignableFrom(ExclusiveViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    ExclusiveViewModel(AppComponents.createStoreRepository(), channelId) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            1 -> {
                // This is the only branch that takes no repository; channelId is its sole
                // argument.
                if (modelClass.isAssignableFrom(GenreMoreViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    GenreMoreViewModel(channelId) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            2 -> {
                if (modelClass.isAssignableFrom(ChannelRecommendViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    ChannelRecommendViewModel(AppComponents.createStoreRepository(), channelId) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            3 -> {
                if (modelClass.isAssignableFrom(HomeMoreViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    HomeMoreViewModel(AppComponents.createReadingRepository(), channelId) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            else -> {
                // Types such as 4 or -1 all land here, so a wrong type fails only through the
                // class check.
                if (modelClass.isAssignableFrom(TagSearchViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    TagSearchViewModel(AppComponents.createSearchRepository(), channelId) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
        }
    }
}
