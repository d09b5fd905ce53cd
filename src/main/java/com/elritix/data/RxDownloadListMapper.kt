/*
 * Maps each stored download entity to a domain book, keeping list order and size; empty input
 * gives empty output.
 */
package com.elritix.data

import domain.DownloadBook
import entity.DownloadBookEntity

object RxDownloadListMapper : (List<DownloadBookEntity>) -> List<DownloadBook> {
    override fun invoke(items: List<DownloadBookEntity>) =
        items.map(RxDownloadBookInfoMapper)
}
