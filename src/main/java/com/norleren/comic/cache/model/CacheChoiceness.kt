/*
 * Describes a cached featured book entry parsed by Gson, where several JSON keys differ from the
 * property names they fill.
 */
package com.norleren.comic.cache.model

import com.google.gson.annotations.SerializedName

/**
 * bookId fills id and bookCover fills cover, and some keys use snake case; the annotation string
 * alone decides each mapping.
 */
class  CacheChoiceness(@SerializedName("bookId")val id: Int,
                         @SerializedName("chapterId")val chapterId: Int = 0,
                         @SerializedName("bookName")val bookName: String = "",
                         @SerializedName("bookIntro")val bookIntro: String = "",
                         @SerializedName("bookCover")val cover: String = "",
                         @SerializedName("bookCoverBg")val coverBg: String = "",
                         @SerializedName("bookCoverBg2")val coverBg2: String = "",
                         @SerializedName("bookChapters")val bookChapters: Int = 0,
                         @SerializedName("book_label")val bookLabel: String = "",
                         @SerializedName("last_chapter_title")val lastChapter: String = "",
                         @SerializedName("read_num")val readNum: Int = 0)
