/*
 * Holds one book's cached record as an immutable value: identity, cover images, author, catalog,
 * pricing, statistics, latest chapter, reading position and local flags. Every property defaults
 * to 0, an empty string or false, so partial records can be built with named arguments.
 */
package com.norleren.comic.cache.model

/**
 * As a data class, equals and copy cover every property, so changing one flag needs copy, and the
 * result no longer equals the original.
 */
data class CacheBook(
    val id: Int = 0,
    val name: String = "",
    // cover
    val cover: String = "",
    val bigCover: String = "",
    val bigCover2: String = "",
    val status: Int = 0,
    val updateTime: String = "",
    // author
    val authorName: String = "",
    val authorId: Int = 0,
    // catalog
    val category: String = "",
    val subcategory: String = "",
    // intro
    val intro: String = "",
    val copyright: String = "",
    val price: Int = 0,
    // statistics
    val chapterCount: Int = 0,
    val wordsCount: Int = 0,
    val subscribe: Boolean = false,
    val lastReadTime: String = "",
    // last chapter information
    val lastChapterId: Int = 0,
    val lastChapterTitle: String = "",
    val voteNumber: Int = 0,
    val tags: String = "",
    // reading information
    val lastReadChapter: Int = 0,
    val lastReadChapterTitle: String = "",
    val lastReaderPosition: Long = 0,
    // updating chapters information
    val chapterUpdateTime: Long = 0,
    // local update time
    val localUpdateTime: Long = 0,
    // auto subscribe
    val autoSubscribe: Boolean = false,
    // transition properties
    val dirty: Int = 0,
    val favorite: Boolean = false,
    val newUpdate: Int = 0,
    val deleted: Boolean = false
)
