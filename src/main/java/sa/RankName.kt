package sa

/**
 * A ranking's id and name.
 */
data class RankName(
    val id: Int,
    val name: String
)
