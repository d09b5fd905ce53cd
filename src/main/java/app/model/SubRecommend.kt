package app.model

data class SubRecommend(
    val title: String,
    val sections: List<StoreRecommend>
)
