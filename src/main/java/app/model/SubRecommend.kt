package app.model

data class SubRecommend(
    val title: String,
    val sections: List<StoreRecommend>
) {
    /** The names the channel and sub-recommend screens use for sections. */
    val books: List<StoreRecommend> get() = sections
    val items: List<StoreRecommend> get() = sections
}
