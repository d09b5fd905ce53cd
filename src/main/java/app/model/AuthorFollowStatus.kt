/*
 * Pairs one author's info with a boolean follow flag as an immutable value.
 */
package app.model

data class AuthorFollowStatus(
    val author: AuthorInfo,
    val followStatus: Boolean
)
