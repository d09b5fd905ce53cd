/*
 * Handles dialog cancellation in the reader. For kind 0, batch mode is left through the activity's
 * forced back handling, or the activity finishes when batch mode is off. Any other kind finishes
 * the activity only when batch mode is off.
 */
package com.dorteno.app.ui.reader

import android.content.DialogInterface
import com.dorteno.app.BaseActivity
import com.dorteno.app.BaseActivity.Companion.handleBackPress

class ReaderCancelListener(
    @JvmField val fragment: ReaderFragment,
    @JvmField val kind: Int
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        with(fragment) {
            when (kind) {
                0 -> {
                    if (!hasBatchMode()) {
                        // If the fragment is detached, activity is null and nothing finishes.
                        activity?.finish()
                    } else {
                        (requireActivity() as BaseActivity).handleBackPress(forceExit = true)
                        // Batch mode is cleared only after the back press has been handled.
                        setBatchMode(false)
                    }
                }

                else -> {
                    if (!hasBatchMode())
                        // requireActivity throws if the fragment is detached.
                        requireActivity().finish()
                }
            }
        }
    }
}
