package app.model

data class StoreRecommend(
    val name: String,
    val title: String,
    val books: List<Book>,
    val topics: List<StoreTopic>,
    val type: String,
    val startTime: Long,
    val limit: Int,
    val banners: List<BannerData>,
    val categories: List<StoreCategory>,
    val newCategories: List<StoreCategoryNew>,
    val icon: String,
    val link: String,
    val endTime: Long,
    val position: Int,
    val channels: List<ChannelInfo>,
    val topTags: List<RecommendTag>,
    val navigations: List<StoreNavigation>,
    val description: String,
    val style: String,
    val sort: Int,
    val moreText: String,
    val rankTitles: List<RankingTitle>,
    val userPrefers: List<UserPrefer>,
    val rows: List<List<Book>>,
    val moreLink: String,
    val bookLists: List<RecommendBookList>,
    val id: Int = 0,
    val hint: String = "",
    val discountTime: Long = 0,
    val limitTime: Long = 0,
    /** The page after this one, for lists that page (the discount list). */
    val nextPage: Int = 0
) {
    /** The names the home feed uses for books and topTags. */
    val items: List<Book> get() = books
    val tags: List<RecommendTag> get() = topTags
}
