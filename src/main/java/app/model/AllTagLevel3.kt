package app.model

/**
 * A tag of the third level.
 */
data class AllTagLevel3(
    val id: Int,
    val name: String
)
