/*
 * Shows the add-to-library button only when the book is not in the library. In that case, when
 * allowRemove is set, it also calls removeFromLibrary and tracks a non-user analytics event.
 */
package com.dorteno.app.ui.reader

import androidx.core.view.isVisible
import group.deny.app.analytics.SensorsAnalytics

class BookInLibLambda(private val fragment: ReaderFragment) : Function1<Boolean, Unit> {
    override fun invoke(inLib: Boolean) {
        val binding = fragment.readerBinding()
        binding.readerAddToLibrary.isVisible = !inLib
        if (!inLib && fragment.allowRemove) {
            fragment.viewModel().removeFromLibrary()
            // This overrides the visibility set just above, so in this branch the button ends up
            // hidden.
            binding.readerAddToLibrary.isVisible = false

            SensorsAnalytics.trackAddToLibrary(
                fragment.currentBookId().toString(),
                fragment.viewModel().currentBook()?.id?.toString() ?: "0",
                isUserAdd = false,
                position = "6",
            )
        }
    }

}
