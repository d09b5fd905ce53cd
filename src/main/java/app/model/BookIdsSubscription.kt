package app.model

data class BookIdsSubscription(
    val bookIds: List<Int>,
    val startTime: Long,
    val endTime: Long,
    val title: String,
    val enabled: Boolean,
    val productId: Int,
    val price: Int,
    val currency: String,
    val description: String
)
