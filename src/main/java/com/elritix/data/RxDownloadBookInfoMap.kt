/*
 * Converts a stored DownloadBook into a DownloadBookInfo for rxDownloadBookInfo, leaving all field
 * mapping to BookEntityMapper.
 */
package com.elritix.data

import app.model.DownloadBookInfo
import entity.DownloadBook
import yb.BookEntityMapper

/**Lambda [com.elritix.data.BookDataRepository.rxDownloadBookInfo] */
internal object RxDownloadBookInfoMap : (DownloadBook) -> DownloadBookInfo {
    override fun invoke(p1: DownloadBook) = BookEntityMapper.toDownloadBookInfo(p1)
}
