package com.dorteno.app.ui.settings

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import dmw.comicworld.app.R
import group.deny.common.InAppUpdateLifecycle

/**
 * Reacts to a finished in-app update download by showing an indefinite Snackbar on the settings
 * root. Its action installs the update through SettingsClickListener code 1.
 */
internal class UpdateSnackbarHelper(
    private val fragment: SettingsFragment,
    activity: FragmentActivity?
) : InAppUpdateLifecycle(activity!!) {
    override fun onUpdateDownloaded() {
        val snackBar = Snackbar.make(
            fragment.binding.settingsRoot,
            fragment.getString(R.string.in_app_update_desc),
            Snackbar.LENGTH_INDEFINITE
        )
        snackBar.setAction(
            fragment.getString(R.string.in_app_update_install),
            SettingsClickListener(
                fragment,
                1
            )
        )
        ((snackBar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout)
            .actionView.setTextColor(fragment.resources.getColor(R.color.bg_sign_user_color))
        snackBar.show()
    }
}
