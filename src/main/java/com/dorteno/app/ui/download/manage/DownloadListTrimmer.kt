/*
 * Keeps entries before the index found for the first status-0 entry in their order and reverses
 * the rest; an empty list or a negative index returns the input unchanged.
 */
package com.dorteno.app.ui.download.manage

import app.model.DownloadBookInfo
import app.vellerio.DensityUtils

internal object DownloadListTrimmer : Function1<List<DownloadBookInfo>, List<DownloadBookInfo>> {
    override fun invoke(it: List<DownloadBookInfo>): List<DownloadBookInfo> {
        if (it.isNotEmpty()) {
            val index =
                DensityUtils.findIndex(it, FirstDownloadIndexPredicate)
            // For example, statuses [2,1,0,0,0] for ids a to e with index 2 give [a,b,e,d,c].
            if (index >= 0) {
                // Entries from the first finished download onward are shown in reverse order.
                return ArrayList<DownloadBookInfo>().apply {
                    addAll(it.subList(0, index))
                    addAll(it.subList(index, it.size).asReversed())
                }
            }
        }
        return it
    }
}
