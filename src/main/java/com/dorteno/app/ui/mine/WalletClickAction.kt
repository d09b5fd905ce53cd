/*
 * Opens the wallet screen from the mine fragment and logs a view_pay event tagged with position
 * mine in two trackers, the same event and tag that the pay action logs.
 */
package com.dorteno.app.ui.mine

import android.content.Intent
import androidx.core.os.bundleOf
import com.facebook.appevents.i_2
import com.dorteno.app.ui.wallet.WalletActivity

internal class WalletClickAction(private val fragment: MineFragmentNew) :
    () -> Unit {
    override fun invoke() {
        val ctx = fragment.requireContext()
        val intent = Intent(ctx, WalletActivity::class.java)
        ctx.startActivity(intent)
        i_2.a.logEvent(bundleOf("position" to "mine"), "view_pay")
        i_2.b.analytics.logEvent("view_pay", bundleOf("position" to "mine"))
    }
}
