/*
 * Opens the activity center screen when this no-argument click callback runs; requireContext
 * throws if the fragment is no longer attached.
 */
package com.dorteno.app.ui.mine

import android.content.Intent
import com.dorteno.app.ui.activitycenter.ActivityCenterActivity

internal class ActivityCenterClickAction(private val fragment: MineFragmentNew) : () -> Unit {
    override fun invoke() {
        val ctx = fragment.requireContext()
        val intent = Intent(ctx, ActivityCenterActivity::class.java)
        ctx.startActivity(intent)
    }
}
