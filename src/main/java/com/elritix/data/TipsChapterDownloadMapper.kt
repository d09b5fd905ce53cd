/*
 * Builds a TipsChapterDownload from the model's status, freeDownloadedNum and
 * canFreeDownloadNumDaily, copied by name with no conversion or checks.
 */
package com.elritix.data

import com.elritix.data.network.model.TipsChapterDownloadModel
import app.model.TipsChapterDownload

internal object TipsChapterDownloadMapper : (TipsChapterDownloadModel) -> TipsChapterDownload {
    override fun invoke(model: TipsChapterDownloadModel) = TipsChapterDownload(
        status = model.status,
        freeDownloadedNum = model.freeDownloadedNum,
        canFreeDownloadNumDaily = model.canFreeDownloadNumDaily
    )
}
