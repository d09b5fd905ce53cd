package com.elritix.domain.model

data class ChapterDetail(
    val id: Int,
    val title: String,
    val bookId: Int,
    val previous: ChapterDetail?,
    val next: ChapterDetail?,
    val content: String,
    val wordCount: Int,
    val price: Int,
    /** 1 for a paid (VIP) chapter, 0 for a free one. */
    val vip: Int = 0,
    /** The chapter's number that analytics and comments report; the chapter model sends none yet. */
    val chapterCode: Int = 0
)
