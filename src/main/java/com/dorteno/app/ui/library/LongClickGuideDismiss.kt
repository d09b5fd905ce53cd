/*
 * Clears the fragment's guideShown and needScrollOnResume flags each time it is invoked.
 */
package com.dorteno.app.ui.library

class LongClickGuideDismiss(private val fragment: LibraryFragment) : () -> Unit {
    override fun invoke() {
        fragment.guideShown = false
        fragment.needScrollOnResume = false
    }
}
