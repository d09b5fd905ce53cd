/*
 * Opens the pay screen from a default pay intent marked as coming from "mine", then logs a
 * view_pay event with position mine in two analytics trackers.
 */
package com.dorteno.app.ui.mine

import androidx.core.os.bundleOf
import com.facebook.appevents.i_2
import app.nav.AppUtils as PayIntents

internal class PayClickAction(private val fragment: MineFragmentNew) :
    () -> Unit {
    override fun invoke() {
        val ctx = fragment.requireContext()
        val intent = PayIntents.createPayIntentWithDefaults(ctx, from = "mine")
        // Started through the fragment rather than the context, so the fragment must still be
        // attached to its host.
        fragment.startActivity(intent)
        i_2.a.logEvent(bundleOf("position" to "mine"), "view_pay")
        i_2.b.analytics.logEvent("view_pay", bundleOf("position" to "mine"))
    }
}
