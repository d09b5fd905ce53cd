/*
 * Handles clicks on the book detail screen by kind. Kind 0 asks the view model to reload this
 * fragment's book and shows the loading layout. Any other kind finishes the activity after its
 * transition.
 */
package com.dorteno.app.ui.bookdetail

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BookDetailClickListener(
    val fragment: BookDetailFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val fragment = this.fragment
                fragment.detailViewModel.loadBookDetail(fragment.bookId)
                fragment.statusLayoutController.showLoading()
            }
            else -> ActivityCompat.finishAfterTransition(fragment.requireActivity())
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
