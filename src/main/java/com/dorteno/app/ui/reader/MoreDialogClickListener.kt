/*
 * Handles clicks in ReaderMoreDialog, with the action code given at construction choosing the
 * branch. Codes 0 and 1 call the report or detail callback and then dismiss the dialog. Codes 2
 * and 3 pass the current state of a switch to a callback and leave the dialog open. Any other code
 * only dismisses it.
 */
package com.dorteno.app.ui.reader

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MoreDialogClickListener(val mDialog: ReaderMoreDialog, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                mDialog.run {
                    onReportClick?.invoke()
                    mDialog.dismiss()
                }
            }
            1 -> {
                mDialog.run {
                    onDetailClick?.invoke()
                    mDialog.dismiss()
                }
            }
            2 -> {
                mDialog.run {
                    // binding!! throws if the dialog's binding is null at click time, so the
                    // dialog's views must be bound before the switches can be clicked.
                    onAutoUnlockChanged?.invoke(binding!!.autoUnlockSwitch.isChecked)
                }
            }
            3 -> {
                mDialog.run {
                    onParagraphCommentsChanged?.invoke(binding!!.paragraphCommentsSwitch.isChecked)
                }
            }
            else -> {
                mDialog.dismiss()
            }
        }
        // Runs after every branch, so each click is tracked whatever its action.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
