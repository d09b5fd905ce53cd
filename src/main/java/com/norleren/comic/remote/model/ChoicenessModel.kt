/*
 * Holds one featured book entry read from JSON; Gson maps each property from the key given in its
 * SerializedName annotation.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Only id lacks a default, so code that builds one directly must supply it.
 */
class ChoicenessModel(
    @SerializedName("book_id")val id: Int,
    @SerializedName("chapter_id")val chapterId: Int = 0,
    @SerializedName("book_name")val bookName: String = "",
    @SerializedName("book_intro")val bookIntro: String = "",
    @SerializedName("book_cover")val cover: String = "",
    @SerializedName("book_cover_bg")val bigCover: String = "",
    @SerializedName("book_cover_bg2")val bigCover2: String = "",
    @SerializedName("book_chapters")val bookChapters: Int = 0,
    @SerializedName("book_label")val bookLabel: String = "",
    @SerializedName("last_chapter_title")val lastChapter: String = "",
    @SerializedName("read_num")val readNum: Int = 0
)
