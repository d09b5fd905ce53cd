/*
 * On a toolbar click, mode 0 closes the activity through finishAfterTransition. Any other mode
 * resets page to 0, applies the fragment's sortType as sortOrder and reloads the comments.
 */
package com.dorteno.app.ui.comment

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CommentToolbarClickListener(val fragment: CommentFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {

        when (mode) {
            0 -> {
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
            }
            else -> {
                fragment.viewModel.apply {
                    // With page at 0, CommentListResultMapper cannot turn this first response into
                    // EmptyState.
                    page = 0
                    sortOrder = fragment.sortType
                    loadComments()
                }
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

}
