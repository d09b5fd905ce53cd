package app.model

/** One page of all activities: the cursor of the next page and the activities. */
data class ActAllResult(
    val nextId: String,
    val list: List<ActAll>
)
