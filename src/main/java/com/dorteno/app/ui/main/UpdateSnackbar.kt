package com.dorteno.app.ui.main

import android.view.View
import com.google.android.material.snackbar.SnackbarContentLayout
import dmw.comicworld.app.R
import group.deny.common.InAppUpdateLifecycle

class UpdateSnackbar(val activity: MainActivity) : InAppUpdateLifecycle(activity) {
    override fun onUpdateDownloaded() {
        val container = activity.findViewById<View>(R.id.main_home_container)
                ?: activity.window.decorView
        val snackbar = r7.g.f(container, activity.getString(R.string.in_app_update_desc))
        snackbar.g(activity.getString(R.string.in_app_update_install), ClickRouter(activity, 0))
        // The first child of snackbar.i must be a SnackbarContentLayout, or the cast throws.
        val color = activity.resources.getColor(R.color.bg_sign_user_color)
        (snackbar.i.getChildAt(0) as SnackbarContentLayout)
                .actionView
                .setTextColor(color)
        snackbar.h()
    }
}
