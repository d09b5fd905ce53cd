package app.model

/**
 * All preference tags: the male and female labels, the picture and the tag tree.
 */
data class PersonalizedAllTag(
    val male: String,
    val female: String,
    val picture: String,
    val list: List<AllTagLevel1>
)
