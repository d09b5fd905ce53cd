/*
 * Closes the rewards loading dialog and shows the points-failed toast; meant for the UI thread.
 */
package com.dorteno.app.ui.rewards

import dmw.comicworld.app.R
import group.deny.app.util.AppUtils

class PointsFailedRunnable(private val fragment: RewardsFragment) : Runnable {

    override fun run() {
        fragment.loadingDialog.dismiss()
        AppUtils.showToast(fragment.requireContext(), fragment.getString(R.string.rewards_points_failed))
    }
}
