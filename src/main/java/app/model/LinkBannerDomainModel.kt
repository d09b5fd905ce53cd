/*
 * Holds a banner's title, image and link, all as strings.
 */
package app.model

data class LinkBannerDomainModel(
    val title: String,
    val image: String,
    val link: String
)
