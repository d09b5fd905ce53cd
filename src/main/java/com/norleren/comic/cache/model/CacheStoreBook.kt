/*
 * Describes one cached store book parsed by Gson, carrying its text details, cover images, counts,
 * author and status; CacheStoreRecommend holds lists of these as its books.
 */
package com.norleren.comic.cache.model

import com.google.gson.annotations.SerializedName

/**
 * Key userId fills authorId, while every other key matches its property name. price, chapterCount,
 * latestChapterId, wordCount, downloadable, voteCount, wholeSubscribe, readNum and label have no
 * defaults, so a Kotlin constructor call must supply each of them; the remaining fields fall back
 * to empty strings or zero. Values such as updateTime stay strings as the JSON gives them, with no
 * date parsing here.
 */
class CacheStoreBook(@SerializedName("id") val id: Int,
                     @SerializedName("name") val name: String = "",
                     @SerializedName("intro") val intro: String = "",
                     @SerializedName("shortIntro") val shortIntro: String = "",
                     @SerializedName("tags") val tags: String = "",
                     @SerializedName("price") val price: Int,
                     @SerializedName("updateTime") val updateTime: String = "",
                     @SerializedName("chapterCount") val chapterCount: Int,
                     @SerializedName("latestChapterId") val latestChapterId: Int,
                     @SerializedName("latestChapterName") val latestChapterName: String = "",
                     @SerializedName("wordCount") val wordCount: Int,
                     @SerializedName("category") val category: String = "",
                     @SerializedName("subCategory") val subCategory: String = "",
                     @SerializedName("downloadable") val downloadable: Boolean,
                     @SerializedName("cover") val cover: String = "",
                     @SerializedName("bigCover") val bigCover: String = "",
                     @SerializedName("bigCover2") val bigCover2: String = "",
                     @SerializedName("voteCount") val voteCount: Int,
                     @SerializedName("wholeSubscribe") val wholeSubscribe: Int,
                     @SerializedName("readNum") val readNum: Int,
                     @SerializedName("label") val label: String,
                     @SerializedName("bookTags2") val bookTags2: String = "",
                     @SerializedName("authorName") val authorName: String = "",
                     @SerializedName("userId") val authorId: Int = 0,
                     @SerializedName("bookStatus") val bookStatus: Int = 0)
