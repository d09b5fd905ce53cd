package app.model

/**
 * A class of books the user can pick; personality marks a personal one.
 */
data class PersonalClass(
    val id: Int,
    val name: String,
    val personality: Boolean
)
