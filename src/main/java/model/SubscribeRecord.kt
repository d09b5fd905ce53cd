package model

import nb.BookCover

/**
 * One unlock on the subscribe record list: a whole book, or the chapters of a book bought one by
 * one (chapterIndex of them), with the coins and vouchers paid and the unlock time in seconds.
 */
data class SubscribeRecord(
    val bookId: Int,
    val title: String,
    val image: BookCover?,
    val bookType: Int,
    val isBook: Boolean,
    val chapterIndex: Int,
    val coins: Int,
    val vouchers: Int,
    val unlockTime: Long
)
