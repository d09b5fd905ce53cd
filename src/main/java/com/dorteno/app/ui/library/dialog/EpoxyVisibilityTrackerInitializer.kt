/*
 * Returns a new EpoxyVisibilityTracker on every call; the singleton holds no state.
 */
package com.dorteno.app.ui.library.dialog

import com.airbnb.epoxy.EpoxyVisibilityTracker

object EpoxyVisibilityTrackerInitializer : () -> EpoxyVisibilityTracker {

    override fun invoke() = EpoxyVisibilityTracker()
}
