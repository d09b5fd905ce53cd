package com.dorteno.app.ui.settings

import android.view.View
import androidx.core.view.ViewCompat
import app.binding.SettingsBinding
import dmw.comicworld.app.R

/** The divider under the account settings row, shown with that row (SettingsBinding holds no field for it). */
internal val SettingsBinding.accountDivider: View
    get() = ViewCompat.requireViewById(root, R.id.account_divider)
