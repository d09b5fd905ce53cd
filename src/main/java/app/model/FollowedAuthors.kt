package app.model

/**
 * The authors the user follows.
 */
data class FollowedAuthors(
    val users: List<Author>
)
