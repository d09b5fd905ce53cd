/*
 * Holds a banner's link URL, title and image URL as plain strings.
 */
package app.model

data class DialogRecommendBanner(
    val url: String,
    val title: String,
    val imageUrl: String
)
