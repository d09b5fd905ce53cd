package app.model

/**
 * The tags and classes of the personal preferences, with the number of tags.
 */
data class PersonalTagAndClass(
    val num: Int,
    val list: List<String>,
    val personal: List<PersonalClass>
)
