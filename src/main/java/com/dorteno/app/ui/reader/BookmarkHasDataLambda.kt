/*
 * Ignores the resource it receives and returns whether the view model's bookmarkSubject currently
 * holds a non-null value.
 */
package com.dorteno.app.ui.reader

import app.result.ComponentResource

class BookmarkHasDataLambda(private val fragment: ReaderFragment) : Function1<ComponentResource<*>, Boolean> {
    override fun invoke(it: ComponentResource<*>): Boolean {
        return fragment.viewModel().bookmarkSubject.value != null
    }
}
