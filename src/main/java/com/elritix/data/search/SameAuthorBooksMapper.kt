/*
 * Converts a same-author network model into SameAuthorBooks. The info block and each book's author
 * go through k_2.P and covers through u0_2.I, every book becomes a SameAuthorBookItem, and the hot
 * and recommend lists pass through unchanged.
 */
package com.elritix.data.search

import com.facebook.appevents.k_2
import com.google.android.play.core.assetpacks.u0_2
import com.elritix.data.search.network.model.SameAuthorBooksModel
import searchmodel.SameAuthorBookItem
import searchmodel.SameAuthorBooks

internal class SameAuthorBooksMapper :
    ((SameAuthorBooksModel) -> SameAuthorBooks) {
    override fun invoke(it: SameAuthorBooksModel): SameAuthorBooks {
        return SameAuthorBooks(
            k_2.P(it.info),
            it.books.map { book ->
                SameAuthorBookItem(
                    book.id,
                    book.sectionId,
                    book.authorId,
                    book.name,
                    book.authorName,
                    book.intro,
                    book.shortIntro,
                    book.label,
                    book.tags,
                    book.updateTime,
                    book.chapterCount,
                    book.status,
                    book.lastChapterTitle,
                    book.wordCount,
                    book.readCount,
                    book.categoryName,
                    book.subcategoryName,
                    book.isOriginal,
                    book.voteCount,
                    book.commentCount,
                    book.badgeText,
                    book.copyright,
                    book.cover?.let { cover -> u0_2.I(cover) },
                    System.currentTimeMillis().div(1000),
                    book.score,
                    book.className,
                    book.createTime,
                    book.evaluation,
                    book.rank,
                    book.bookTag,
                    book.author?.let { author -> k_2.P(author).portrait } ?: "",
                    book.ageClass,
                    book.totalPv
                )
            },
            it.hotList,
            it.recommendList
        )
    }
}
