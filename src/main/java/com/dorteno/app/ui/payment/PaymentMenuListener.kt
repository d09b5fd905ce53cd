/*
 * Plays two roles depending on the target passed in: accept runs it as a function, and
 * onMenuItemClick treats it as the payment fragment. Each method works only with its matching
 * target type.
 */
package com.dorteno.app.ui.payment

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.comicworld.app.R
import io.reactivex.functions.Consumer

// Holds either a callback function (used as a consumer) or the payment fragment (used as menu listener).
class PaymentMenuListener(val target: Any) : OnMenuItemClickListener, Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        val function = target as (Any?) -> Any?
        function.invoke(value)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as PaymentFragment
        if (item.itemId == R.id.gp_menu_restore) {
            // The empty-restore flag is set before restoreBills runs, and every menu item is
            // reported as handled.
            fragment.showEmptyRestoreTip = true
            fragment.viewModel.restoreBills()
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        return true
    }
}
