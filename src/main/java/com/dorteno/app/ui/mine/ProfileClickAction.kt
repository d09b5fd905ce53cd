/*
 * Opens the profile screen from the mine fragment and records a mine_profile_click event, without
 * parameters, in two analytics trackers.
 */
package com.dorteno.app.ui.mine

import android.content.Intent
import com.facebook.appevents.i_2
import com.dorteno.app.ui.profile.ProfileActivity

internal class ProfileClickAction(private val fragment: MineFragmentNew) : () -> Unit {
    override fun invoke() {
        val ctx = fragment.requireContext()
        val intent = Intent(ctx, ProfileActivity::class.java)
        ctx.startActivity(intent)
        i_2.a.logEvent(null, "mine_profile_click")
        i_2.b.analytics.logEvent("mine_profile_click", null)
    }
}
