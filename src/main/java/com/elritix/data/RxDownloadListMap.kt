/*
 * Maps each DownloadBook to a DownloadBookInfo with BookEntityMapper and keeps the order; an empty
 * list gives an empty list.
 */
package com.elritix.data

import app.model.DownloadBookInfo
import entity.DownloadBook
import yb.BookEntityMapper

/**Lambda [com.elritix.data.BookDataRepository.rxDownloadList] */
internal object RxDownloadListMap : (List<DownloadBook>) -> List<DownloadBookInfo> {
    override fun invoke(p1: List<DownloadBook>) = p1.map { BookEntityMapper.toDownloadBookInfo(it) }
}
