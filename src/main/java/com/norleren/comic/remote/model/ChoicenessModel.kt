package com.norleren.comic.remote.model

import com.b.b.f

/**
 * Only id must be passed; every other field defaults to 0 or an empty string.
 */
class ChoicenessModel(
    @f(a = "book_id")val id: Int,
    @f(a = "chapter_id")val chapterId: Int = 0,
    @f(a = "book_name")val bookName: String = "",
    @f(a = "book_intro")val bookIntro: String = "",
    @f(a = "book_cover")val cover: String = "",
    @f(a = "book_cover_bg")val bigCover: String = "",
    @f(a = "book_cover_bg2")val bigCover2: String = "",
    @f(a = "book_chapters")val bookChapters: Int = 0,
    @f(a = "book_label")val bookLabel: String = "",
    @f(a = "last_chapter_title")val lastChapter: String = "",
    @f(a = "read_num")val readNum: Int = 0
)
