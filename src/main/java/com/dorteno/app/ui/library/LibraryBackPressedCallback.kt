/*
 * Handles a system back press for one of four owners, chosen by type, casting owner to the class
 * that type requires, so a mismatched pair throws ClassCastException. A library page leaves select
 * mode or passes the press on, the main activity tries its own back handling before offering an
 * exit dialog, the privacy page pops its fragment back stack, and a web page walks browser history
 * before finishing its activity.
 */
package com.dorteno.app.ui.library

import androidx.activity.OnBackPressedCallback
import com.dorteno.app.ui.main.MainActivity
import com.dorteno.app.ui.splash.PrivacyAgreementFragment
import com.dorteno.app.ui.web.ExternalWebFragment
import app.storage.MultiDelegate
import dialog.ExitDialog

/**
 * owner must match type: 0 is LibraryFragment, 1 is MainActivity, 2 is PrivacyAgreementFragment, and
 * anything else is ExternalWebFragment.
 */
class LibraryBackPressedCallback(
    private val owner: Any,
    private val type: Int
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (type) {
            0 -> {
                val fragment = owner as LibraryFragment

                if (fragment.isSelectMode) {
                    fragment.updateMenuItems()
                } else {
                    // The dispatcher delivers a press to the newest enabled callback, so this one
                    // is switched off first; otherwise re-dispatching would reach this same
                    // callback again and loop.
                    this.isEnabled = false
                    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }

            1 -> {
                val activity = owner as MainActivity
                // The activity gets two tries, first without and then with shouldHandleDrawer set,
                // and the exit dialog appears only when both report the press unhandled.
                if (!activity.handleBackPress()) {
                    if (!activity.handleBackPress(shouldHandleDrawer = true)) {
                        val fm = activity.supportFragmentManager
                        ExitDialog().apply {
                            listener = MultiDelegate(activity, 14)
                        }.show(fm, "ExitDialog")
                    }
                }
            }

            2 -> {
                val parent = (owner as PrivacyAgreementFragment).parentFragmentManager
                parent.popBackStack()
            }

            else -> {
                (owner as ExternalWebFragment).let {
                    // Back goes through the WebView's history first; the activity finishes only
                    // when there is no earlier page, and does nothing if the fragment is detached
                    // and activity is null.
                    if (it.requireBinding().webView.canGoBack()) {
                        it.requireBinding().webView.goBack()
                    } else {
                        it.activity?.finish()
                    }
                }
            }
        }

    }
}
