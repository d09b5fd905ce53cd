/*
 * Routes a click by type: 0 completes the in-app update through MainActivity's appUpdateHandler,
 * and any other value dismisses a VipDailyRewardSuccessfulDialog.
 */
package com.dorteno.app.ui.main

import android.view.View

class ClickRouter(
        val target: Any,
        val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> with(target as MainActivity) {
                appUpdateHandler.completeUpdate2()
            }
            else -> with(target as VipDailyRewardSuccessfulDialog) {
                dismiss()
            }
        }
    }
}
