/*
 * Creates a new recommend adapter on each invoke.
 */
package com.dorteno.app.ui.library

object LibraryRecommendAdapterFactory : Function0<LibraryRecommendAdapter> {
    override fun invoke() = LibraryRecommendAdapter()
}
