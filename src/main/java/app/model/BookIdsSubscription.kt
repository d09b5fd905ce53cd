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
    val description: String,
    /** The chapters of the book the user has subscribed one by one. */
    val chapterIds: List<Int> = emptyList(),
    /** True when the whole book is subscribed. */
    val wholeSubscribed: Boolean = false
) {
    /** The subscribed chapters, as the reader's unlock lists read them. */
    val ids: List<Int> get() = chapterIds

    /** A whole-book subscription never runs out. */
    val isForever: Boolean get() = wholeSubscribed

    val isAllSubscribed: Boolean get() = wholeSubscribed

    /** When the subscription runs out, in seconds. */
    val expireTime: Long get() = endTime
}
