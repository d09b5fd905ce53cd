package com.dorteno.app.ui.subscribe.batchsubscribeLog

import android.view.View

class BatchSubscribeLogClickListener(
    private val fragment: BatchSubscribeLogFragment,
    private val mode: Mode
) : View.OnClickListener {
    enum class Mode {
        BACK,
        RETRY
    }

    override fun onClick(v: View?) {
        when (mode) {
            Mode.BACK -> fragment.activity?.onBackPressed()
            Mode.RETRY -> {
                // Shown here at once; the observer shows it again for the refresh state set below.
                // Pending requests are cancelled before restarting at offset 0.
                fragment.mStateHelper.showLoading()
                // The first page then replaces the rows, as after a pull-to-refresh.
                fragment.binding.recordRefresh.isRefreshing = true
                fragment.mViewModel.run {
                    disposables.clear()
                    listBatchSubscribeDetail(0)
                }
            }
        }
    }
}
