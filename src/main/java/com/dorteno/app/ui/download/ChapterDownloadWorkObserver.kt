/*
 * Reacts to download work updates by showing a toast, using the fragment's context, when the first
 * reported work item has succeeded or failed. Any other state is ignored.
 */
package com.dorteno.app.ui.download

import androidx.work.WorkInfo
import group.deny.app.util.AppUtils

internal class ChapterDownloadWorkObserver(
    private val fragment: ChapterDownloadFragment
) : (List<WorkInfo>?) -> Unit {
    override fun invoke(list: List<WorkInfo>?) {
        if (list!!.isNotEmpty()) {
            // Only the first entry is read, so other matching work items never produce a toast.
            val workInfo = list[0]
            when (workInfo.state) {
                WorkInfo.State.SUCCEEDED -> {
                    AppUtils.showToast(
                        fragment.requireContext(), "download success"
                    )
                }
                WorkInfo.State.FAILED -> {
                    AppUtils.showToast(
                        fragment.requireContext(), "download failed"
                    )
                }
                else -> {
                }
            }
        }
    }
}
