/*
 * Holds a recommend tag's name together with its link string.
 */
package app.model

data class RecommendTag(
    val name: String,
    val link: String
)
