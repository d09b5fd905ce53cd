/*
 * Spaces out payment channel carousel items: 24dp left of the first item, 14dp left of every other
 * item, and 20dp right of the last.
 */
package com.dorteno.app.ui.payment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.PaymentChannel
import app.vellerio.DensityUtils

class PaymentChannelSpacingDecoration(private val channels: List<PaymentChannel>) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val index = parent.getChildAdapterPosition(view)
        if (index == 0) {
            outRect.left = DensityUtils.dpToPx(24).toInt()
        } else {
            outRect.left = DensityUtils.dpToPx(14).toInt()
        }
        // The last index comes from the channel list, so that list must match the adapter's items.
        // A single channel gets both 24dp left and 20dp right.
        if (index == channels.size - 1) {
            outRect.right = DensityUtils.dpToPx(20).toInt()
        }
    }
}
