package com.norleren.comic.cache.model

import com.b.b.f

/**
 * Ten properties have no default and must always be passed: id, price, chapterCount,
 * latestChapterId, wordCount, downloadable, voteCount, wholeSubscribe, readNum and label. The
 * others default to "" or 0. authorId's annotation value is "userId", not its own name.
 */
class CacheStoreBook(@f(a = "id") val id: Int,
                     @f(a = "name") val name: String = "",
                     @f(a = "intro") val intro: String = "",
                     @f(a = "shortIntro") val shortIntro: String = "",
                     @f(a = "tags") val tags: String = "",
                     @f(a = "price") val price: Int,
                     @f(a = "updateTime") val updateTime: String = "",
                     @f(a = "chapterCount") val chapterCount: Int,
                     @f(a = "latestChapterId") val latestChapterId: Int,
                     @f(a = "latestChapterName") val latestChapterName: String = "",
                     @f(a = "wordCount") val wordCount: Int,
                     @f(a = "category") val category: String = "",
                     @f(a = "subCategory") val subCategory: String = "",
                     @f(a = "downloadable") val downloadable: Boolean,
                     @f(a = "cover") val cover: String = "",
                     @f(a = "bigCover") val bigCover: String = "",
                     @f(a = "bigCover2") val bigCover2: String = "",
                     @f(a = "voteCount") val voteCount: Int,
                     @f(a = "wholeSubscribe") val wholeSubscribe: Int,
                     @f(a = "readNum") val readNum: Int,
                     @f(a = "label") val label: String,
                     @f(a = "bookTags2") val bookTags2: String = "",
                     @f(a = "authorName") val authorName: String = "",
                     @f(a = "userId") val authorId: Int = 0,
                     @f(a = "bookStatus") val bookStatus: Int = 0)
