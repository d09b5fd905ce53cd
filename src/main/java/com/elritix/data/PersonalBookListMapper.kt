/*
 * Maps a personalized filter response into a PersonalFilter that wraps one PersonalBookList built
 * from the response's total and its books. Each book becomes a PersonalBookItem with most fields
 * copied unchanged, the cover passed through z_2.K and the four chapter previews converted with
 * toChapter.
 */
package com.elritix.data

import app.mapper.toChapter
import app.model.ChapterPre
import app.model.PersonalBookItem
import app.model.PersonalBookList
import app.model.PersonalFilter
import com.android.billingclient.api.z_2
import com.elritix.data.network.model.PersonalizedFilterModel

internal object PersonalBookListMapper : (PersonalizedFilterModel) -> PersonalFilter {

    override fun invoke(it: PersonalizedFilterModel) = PersonalFilter(
        run {
            // The total is passed on unchanged as the first PersonalBookList argument.
            val pageInfo = it.data.total
            PersonalBookList(
                pageInfo,
                it.data.books.map {
                    // A null cover gives a null image and z_2.K is not called, and the four
                    // chapterPre entries keep their first-to-fourth order.
                    PersonalBookItem(
                        id = it.id,
                        name = it.name,
                        image = it.cover?.let { cover -> z_2.K(cover) },
                        chapterPre = ChapterPre(
                            it.chapterPre.first.toChapter(),
                            it.chapterPre.second.toChapter(),
                            it.chapterPre.third.toChapter(),
                            it.chapterPre.fourth.toChapter()
                        ),
                        status = it.status,
                        wordCount = it.wordCount,
                        lastUpdateTime = it.lastUpdateTime,
                        remark = it.remark,
                        score = it.score,
                        sexy = it.sexy,
                        clicks = it.clicks,
                        recommends = it.recommends
                    )
                }
            )
        }
    )
}
