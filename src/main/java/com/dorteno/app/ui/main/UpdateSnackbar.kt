/*
 * Shows a snackbar that stays until the user acts, once an in-app update has finished downloading.
 * Its install action goes through ClickRouter type 0, which calls completeUpdate2 on
 * MainActivity's appUpdateHandler.
 */
package com.dorteno.app.ui.main

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import dmw.comicworld.app.R
import group.deny.common.InAppUpdateLifecycle

class UpdateSnackbar(activity: MainActivity) : InAppUpdateLifecycle(activity) {
    override fun onUpdateDownloaded() {
        // Uses the window's decor view when main_home_container is not in the current layout.
        val container = activity.findViewById<View>(R.id.main_home_container)
                ?: activity.window.decorView
        val snackbar = Snackbar.make(container, activity.getString(R.string.in_app_update_desc), Snackbar.LENGTH_INDEFINITE)
        // ClickRouter type 0 casts its target to MainActivity, and the constructor only accepts a
        // MainActivity.
        snackbar.setAction(activity.getString(R.string.in_app_update_install), ClickRouter(activity, 0))
        // The first child of snackbar.view must be a SnackbarContentLayout, or the cast throws.
        val color = activity.resources.getColor(R.color.bg_sign_user_color)
        ((snackbar.view as android.view.ViewGroup).getChildAt(0) as SnackbarContentLayout)
                .actionView
                .setTextColor(color)
        snackbar.show()
    }
}
