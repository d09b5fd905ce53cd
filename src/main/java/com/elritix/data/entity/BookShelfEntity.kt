package com.elritix.data.entity

import nb.Book

/**
 * A book a user has read: the stored book with the user's library row (where reading stopped,
 * when, whether it is on the shelf and subscribed automatically, its gift state and badge).
 */
data class BookShelfEntity(
    val book: Book,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val readTime: Long,
    val favorite: Boolean,
    val autoSubscribe: Boolean,
    val userId: Int,
    val giveState: Int,
    val badgeText: String,
    val badgeColor: String
)
