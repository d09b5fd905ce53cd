package com.elritix.domain.model

data class ChapterDetail(
    val id: Int,
    val title: String,
    val bookId: Int,
    val previous: ChapterDetail?,
    val next: ChapterDetail?,
    val content: String,
    val wordCount: Int,
    val price: Int
)
