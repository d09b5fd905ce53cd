/*
 * Handles the dialog's button. If removeGrantedPermissions returns true, it asks again for the
 * permissions in array with request code 1. Otherwise it opens this app's system settings page.
 */
package com.dorteno.app.ui.feedback.submit

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PermissionDialogListener(val mFragment: SubmitFeedBackFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        with(mFragment) {
            if (removeGrantedPermissions()) {
                requestPermissions(array, 1)
            } else {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The app-details settings action needs a URI of the form package:<name> to open
                // the page for this app.
                val uri = Uri.parse(String.format("package:%s", requireActivity().packageName))
                intent.data = uri
                startActivity(intent)
            }
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }
}
