/*
 * Handles the notification screen's toolbar and button clicks, choosing behaviour from a fixed
 * type given at construction. Each branch acts through the fragment's members (edit mode, state
 * helper, view model, deleteLauncher) and then reports the click to Sensors Data autotrack.
 */
package com.dorteno.app.ui.message

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class NotificationClickListener(
    private val fragment: NotificationFragment,
    private val type: Int
) : View.OnClickListener {

    // 0: back or leave edit mode, 1 and 2: reload, the rest open a notification category.
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // In edit mode the back action only leaves edit mode, so the activity stays open.
                if (fragment.isEditMode) {
                    fragment.exitEditMode()
                } else {
                    fragment.requireActivity().onBackPressed()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                // The fragment's state helper shows loading here, which is why the request below
                // passes pullRefresh false and skips the view model's own LoadingState emission.
                fragment.mStateHelper.showLoading()
                val viewModel = fragment.viewModel
                // Clearing disposes every pending request in the view model, including load-more
                // and delete calls, so none of their results arrive after the fresh first page.
                viewModel.disposables.clear()
                viewModel.requestMessageList(pullRefresh = false)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                fragment.mStateHelper.showLoading()
                val viewModel = fragment.viewModel
                viewModel.disposables.clear()
                viewModel.requestMessageList(pullRefresh = false)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            3 -> {
                // Types 3, 4, 5 and any other value launch deleteLauncher with newIntent arguments
                // 1, 3, 4 and 5; for example type 4 passes 3.
                fragment.deleteLauncher.launch(
                    fragment.newIntent(1)
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            4 -> {
                fragment.deleteLauncher.launch(
                    fragment.newIntent(3)
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            5 -> {
                fragment.deleteLauncher.launch(
                    fragment.newIntent(4)
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                fragment.deleteLauncher.launch(
                    fragment.newIntent(5)
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

}
