/*
 * Reacts to offerwall placement events for the rewards fragment. It shows content once it is ready
 * and tints the status bar while content is visible. It reports request failures with a toast on
 * the UI thread.
 */
package com.dorteno.app.ui.rewards

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import dmw.comicworld.app.R

class OfferwallPlacementListener(private val fragment: RewardsFragment) : TJPlacementListener {
    override fun onRequestSuccess(placement: TJPlacement) {
        placement.name
    }

    override fun onClick(placement: TJPlacement) {}

    override fun onRequestFailure(placement: TJPlacement, error: TJError) {
        val msg = error.message
        // Runs on the UI thread because the runnable dismisses a dialog and shows a toast; if the
        // fragment has no activity, nothing happens.
        fragment.activity?.runOnUiThread(PointsFailedRunnable(fragment))
    }

    override fun onContentDismiss(placement: TJPlacement) {
        fragment.activity?.window?.statusBarColor = Color.TRANSPARENT
    }

    override fun onContentShow(placement: TJPlacement) {
        fragment.requireActivity().window.statusBarColor = ContextCompat.getColor(
            fragment.requireActivity(),
            R.color.black
        )

        // Clearing contentAvailable before requesting again means onContentReady will not show the
        // new content until the flag is set again.
        fragment.contentAvailable = false
        fragment.loadingDialog.dismiss()
        fragment.mOfferwallPlacement.requestContent()
    }

    override fun onContentReady(placement: TJPlacement) {
        if (fragment.contentAvailable) {
            fragment.mOfferwallPlacement.showContent()
        }
    }

    override fun onRewardRequest(
        placement: TJPlacement,
        request: TJActionRequest,
        itemId: String,
        quantity: Int,
    ) {
    }

    override fun onPurchaseRequest(
        placement: TJPlacement,
        request: TJActionRequest,
        productId: String,
    ) {
    }
}
