/*
 * Handles reader dialog buttons. Mode 0 finishes the host activity unless the reader is embedded.
 * Any other mode flags a reload, refreshes the view model and shows the loading state. Both paths
 * then report the dialog and button id to the auto-tracker.
 */
package com.dorteno.app.ui.reader

import android.content.DialogInterface
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReaderDialogClickListener(val readerFragment: ReaderFragment, val mode: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, id: Int) {
        when (mode) {
            0 -> {
                if (!readerFragment.isEmbedded()) {
                    readerFragment.requireActivity().finish()
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, id)
            }
            else -> {
                // The flag is set before refresh() so the fragment sees the reload as
                // requested while loading shows.
                readerFragment.reloadRequested = true
                readerFragment.viewModel.refresh()
                readerFragment.mStateHelper.showLoading()
                SensorsDataAutoTrackHelper.trackDialog(dialog, id)
            }
        }
    }
}
