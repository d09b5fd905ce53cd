/*
 * A chapter result with loaded content, its unlock price, and whether an unlock took place.
 */
package chapter

import com.elritix.domain.model.ChapterDetail

data class ChapterReady(
    val bookId: String, val chapterId: String,
    val unlockPrice: Int, val actualUnlock: Boolean,
    val content: ChapterDetail,
) : ChapterAction()
