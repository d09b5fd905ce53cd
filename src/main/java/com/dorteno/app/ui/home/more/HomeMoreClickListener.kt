/*
 * Handles a click on the more-list screen, choosing its behaviour by the clickAction fixed at
 * construction. One value asks the fragment's view model to fetch the list again and puts the
 * status layout into the loading state, and any other value finishes the activity. Each click is
 * then reported to the analytics helper.
 */
package com.dorteno.app.ui.home.more

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.widgets.StatusLayout

class HomeMoreClickListener(
    val fragment: HomeMoreFragment,
    val clickAction: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // 0 reloads the list, any other action closes the screen
        when (clickAction) {
            0 -> {
                val viewModel = fragment.mViewModel
                viewModel.requestMoreList()
                fragment.binding.statusLayout.setState(
                    StatusLayout.State.LOADING,
                    false
                )
            }
            else -> {
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
