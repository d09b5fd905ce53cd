package com.dorteno.app.ui.splash

import androidx.activity.OnBackPressedCallback

/**
 * Takes the back presses while the splash shows, so back does nothing until it ends.
 */
class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
    }
}
