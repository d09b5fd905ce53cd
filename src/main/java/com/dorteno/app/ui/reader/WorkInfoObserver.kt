/*
 * Keeps the fragment's isDownloading flag in step with observed WorkManager work. The flag is
 * false when the list is empty or the first entry has succeeded or failed, and true while that
 * entry is running. Other states, such as ENQUEUED, leave it unchanged.
 */
package com.dorteno.app.ui.reader

import androidx.lifecycle.Observer
import androidx.work.WorkInfo

class WorkInfoObserver(
    private val fragment: ReaderFragment
) : Observer<List<WorkInfo>?> {

    override fun onChanged(listWorkInfo: List<WorkInfo>?) {
        // No matching work info means nothing is downloading
        if (listWorkInfo!!.isEmpty()) {
            fragment.isDownloading = false
            return
        } else {
            // We only care about the one output status.
            val workInfo = listWorkInfo[0]
            if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                fragment.isDownloading = false
            }
            if (workInfo.state == WorkInfo.State.FAILED) {
                fragment.isDownloading = false
            }
            if (workInfo.state == WorkInfo.State.RUNNING) {
                val currentProgress = workInfo.progress.getFloat("download_progress", 0f)
                fragment.isDownloading = true
            }
        }
    }

}
