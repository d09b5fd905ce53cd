package app.model

/**
 * A tag group of the second level with its tags.
 */
data class AllTagLevel2(
    val name: String,
    val children: List<AllTagLevel3>
)
