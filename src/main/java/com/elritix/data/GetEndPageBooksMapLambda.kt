/*
 * Flattens an EndPageBookModel into a BookInfo2, copying most fields as they are, turning chapters
 * into EndPageChapter items and splitting the comma-separated tags.
 */
package com.elritix.data

import com.android.billingclient.api.z_2
import com.elritix.data.network.model.EndPageBookModel
import app.model.BookInfo2
import model.EndPageChapter

object GetEndPageBooksMapLambda : (EndPageBookModel) -> BookInfo2 {
    /**
     * Arguments are positional and must follow BookInfo2's constructor order; a null cover stays
     * null, and tags "fantasy,romance" become ["fantasy", "romance"], with spaces left untrimmed.
     */
    override fun invoke(ret: EndPageBookModel) = BookInfo2(
        ret.id,
        ret.name,
        ret.author,
        ret.authorId,
        ret.categoryId,
        ret.category,
        ret.subCategory,
        ret.status,
        ret.chapterCount,
        ret.lastChapterName,
        ret.updateTime,
        ret.introTag,
        ret.subTitle,
        ret.language,
        ret.wordCount,
        ret.cover?.let { z_2.K(it) },
        ret.favorites,
        ret.readCount,
        ret.rank,
        ret.authorNote,
        ret.intro,
        ret.chapters.map { EndPageChapter(it.id, it.title, it.content) },
        ret.rating,
        ret.summary,
        ret.tags.split(","),
        ret.recommendId,
        ret.continueChapterId
    )
}
