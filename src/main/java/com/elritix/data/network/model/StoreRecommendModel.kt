package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class StoreRecommendModel(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "books")
    val books: List<BookModel> = emptyList(),
    @Json(name = "items")
    val items: List<BookModel> = emptyList(),
    @Json(name = "topics")
    val topics: List<TopicModel> = emptyList(),
    @Json(name = "type")
    val type: String = "",
    @Json(name = "start_time")
    val startTime: Long = 0,
    @Json(name = "limit")
    val limit: Int = 0,
    @Json(name = "banners")
    val banners: List<StoreRecommendBannerModel> = emptyList(),
    @Json(name = "categories")
    val categories: List<StoreCategoryModel> = emptyList(),
    @Json(name = "new_categories")
    val newCategories: List<StoreCategoryNewModel> = emptyList(),
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "link")
    val link: String = "",
    @Json(name = "end_time")
    val endTime: Long = 0,
    @Json(name = "position")
    val position: Int = 0,
    @Json(name = "channels")
    val channels: List<ChannelModel> = emptyList(),
    @Json(name = "top_tags")
    val topTags: List<TopTagModel> = emptyList(),
    @Json(name = "navigations")
    val navigations: List<StoreNavigationModel> = emptyList(),
    @Json(name = "description")
    val description: String = "",
    @Json(name = "style")
    val style: String = "",
    @Json(name = "sort")
    val sort: Int = 0,
    @Json(name = "more_text")
    val moreText: String = "",
    @Json(name = "rank_titles")
    val rankTitles: List<RankTitleModel> = emptyList(),
    @Json(name = "user_prefers")
    val userPrefers: List<UserPreferModel> = emptyList(),
    @Json(name = "more_link")
    val moreLink: String = "",
    @Json(name = "book_lists")
    val bookLists: List<RecommendBookListModel> = emptyList(),
    @Json(name = "next_page")
    val nextPage: Int = 0
)
