/*
 * Handles a dialog button press: if removeGrantedPermissions returns true the image picker opens,
 * otherwise the given permissions are requested under code 1; the press is then tracked.
 */
package com.dorteno.app.ui.profile

import android.content.DialogInterface
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PermissionDialogListener(
    private val fragment: ProfileFragment,
    private val permissions: Array<String>
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        if (!fragment.removeGrantedPermissions()) {
            fragment.requestPermissions(permissions.map { it }.toTypedArray(), 1)
        } else {
            fragment.pickImage()
        }
        SensorsDataAutoTrackHelper.trackDialog(di, i)
    }
}
