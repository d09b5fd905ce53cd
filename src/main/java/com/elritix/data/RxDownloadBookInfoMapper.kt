package com.elritix.data

import domain.DownloadBook
import entity.DownloadBookEntity
import mapper.EntityMappers

/**
 * Single-entity conversion goes through EntityMappers, and the list mapper reuses it.
 */
object RxDownloadBookInfoMapper : (DownloadBookEntity) -> DownloadBook {
    override fun invoke(item: DownloadBookEntity) =
        EntityMappers.toDownloadBook(item)
}
