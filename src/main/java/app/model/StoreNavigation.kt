/*
 * An immutable record of an id, title, icon, link, type and color.
 */
package app.model

data class StoreNavigation(
    val id: Int,
    val title: String,
    val icon: String,
    val link: String,
    val type: Int,
    val color: String
)
