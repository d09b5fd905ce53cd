/*
 * Holds one ranked book with its cover, counts, score and rank position.
 */
package app.model

import com.elritix.domain.model.Image

/**
 * Only traceId has a default, which is empty, so every other field must be given.
 */
data class RankingBook(
    val id: Int,
    val sectionId: Int,
    val name: String,
    val wordCount: Int,
    val status: Int,
    val intro: String,
    val tags: String,
    val cover: Image?,
    val authorName: String,
    val category: String,
    val subcategory: String,
    val label: String,
    val score: Float,
    val rankValue: Int,
    val readNum: Int,
    val updateTime: Long,
    val chapterCount: Int,
    val lastChapter: Int,
    val rank: Int,
    val badge: String,
    val traceId: String = ""
)
