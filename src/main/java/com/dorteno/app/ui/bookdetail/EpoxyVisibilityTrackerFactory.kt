/*
 * Singleton factory that returns a new EpoxyVisibilityTracker on every call.
 */
package com.dorteno.app.ui.bookdetail

import com.airbnb.epoxy.EpoxyVisibilityTracker

object EpoxyVisibilityTrackerFactory : () -> EpoxyVisibilityTracker {
    override fun invoke() = EpoxyVisibilityTracker()
}
