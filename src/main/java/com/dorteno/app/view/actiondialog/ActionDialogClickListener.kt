/*
 * Handles clicks on the type-0 layout of TypedActionDialog. Code 0 dismisses the dialog and calls
 * the confirm listener. Code 1 and every other code call notifyClick and, if a detail is bound,
 * log a popup click with source "2".
 */
package com.dorteno.app.view.actiondialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.SensorsAnalytics

class ActionDialogClickListener(
    private val actionDialog: TypedActionDialog,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
       when (type) {
           1 -> {
               actionDialog.notifyClick(v)
               actionDialog.detail?.let {
                   SensorsAnalytics.trackPopupClick(it.id.toString(),"2", it.page, it.itemType,it.itemSource)
               }
           }
           0-> {
               actionDialog.dismiss()
               actionDialog.confirmListener?.onClick(v)
           }
           else ->  {
               actionDialog.notifyClick(v)
               actionDialog.detail?.let {
                   SensorsAnalytics.trackPopupClick(it.id.toString(),"2", it.page, it.itemType,it.itemSource)
               }
           }
       }
        // This runs after every branch, including the dismiss branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
