package com.norleren.comic.cache.model

import com.b.b.f

/**
 * Only id is required. Its annotation value is "bookId", and cover, coverBg, coverBg2, bookLabel,
 * lastChapter and readNum also carry annotation values that differ from their property names.
 */
class  CacheChoiceness(@f(a = "bookId")val id: Int,
                         @f(a = "chapterId")val chapterId: Int = 0,
                         @f(a = "bookName")val bookName: String = "",
                         @f(a = "bookIntro")val bookIntro: String = "",
                         @f(a = "bookCover")val cover: String = "",
                         @f(a = "bookCoverBg")val coverBg: String = "",
                         @f(a = "bookCoverBg2")val coverBg2: String = "",
                         @f(a = "bookChapters")val bookChapters: Int = 0,
                         @f(a = "book_label")val bookLabel: String = "",
                         @f(a = "last_chapter_title")val lastChapter: String = "",
                         @f(a = "read_num")val readNum: Int = 0)
