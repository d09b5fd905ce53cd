/*
 * Creates a new Epoxy visibility tracker each time it is invoked.
 */
package com.dorteno.app.ui.library

import com.airbnb.epoxy.EpoxyVisibilityTracker

object EpoxyVisibilityTrackerFactory : Function0<EpoxyVisibilityTracker> {
    override fun invoke() = EpoxyVisibilityTracker()
}
