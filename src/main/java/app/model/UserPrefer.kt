/*
 * An id and name pair; StoreRecommend carries a list of these as userPrefers.
 */
package app.model

data class UserPrefer(
    val id: Int,
    val name: String
)
