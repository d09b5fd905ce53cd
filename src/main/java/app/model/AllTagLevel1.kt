package app.model

/**
 * A tag group of the first level with its groups.
 */
data class AllTagLevel1(
    val name: String,
    val children: List<AllTagLevel2>
)
