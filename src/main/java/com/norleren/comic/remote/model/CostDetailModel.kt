package com.norleren.comic.remote.model

import com.b.b.f

/**
 * Every field has a default, giving a no-argument constructor; data-class equality compares all
 * nine fields.
 */
data class CostDetailModel(
    @f(a = "id")
    val id: Int = 0,
    @f(a = "user_id")
    val userId: Int = 0,
    @f(a = "cost_time")
    val time: String = "",
    @f(a = "cost_coin")
    val coin: Int = 0,
    @f(a = "cost_premium")
    val premium: Int = 0,
    @f(a = "book_id")
    val bookId: Int = 0,
    @f(a = "chapter_id")
    val chapterId: Int = 0,
    @f(a = "book_name")
    val bookName: String = "",
    @f(a = "chapter_title")
    val chapterTitle: String = ""
)
