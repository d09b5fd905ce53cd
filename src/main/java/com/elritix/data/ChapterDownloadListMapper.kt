/*
 * Turns a download-list response into a DownloadList, keeping the book id and counts and
 * converting each chapter entry one-to-one in the same order.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDownloadListModel
import app.model.ChapterDownloadItem
import app.model.DownloadList

internal val ChapterDownloadListMapper =
    { model: ChapterDownloadListModel ->
        DownloadList(
            model.bookId,
            model.chapterCount,
            model.downloadCount,
            model.chapters.map {
                // Arguments are positional, so their order must match the ChapterDownloadItem
                // constructor; swapping two fields of the same type would still compile.
                ChapterDownloadItem(
                    it.chapterNum,
                    it.chapterTitle,
                    it.chapterCodeDesc,
                    it.count,
                    it.discount,
                    it.discountRelief,
                    it.ifDiscountPrice,
                    it.originPrice,
                    it.realPrice,
                    it.discountReliefZH,
                    it.chapterId
                )
            }
        )
    }
