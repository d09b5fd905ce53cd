/*
 * Matches entries with status 0, the status whose rows show a downloaded chapter count.
 */
package com.dorteno.app.ui.download.manage

import app.model.DownloadBookInfo

internal object FirstDownloadIndexPredicate : Function1<DownloadBookInfo, Boolean> {
    override fun invoke(it: DownloadBookInfo): Boolean {
        return it.status == 0
    }
}
