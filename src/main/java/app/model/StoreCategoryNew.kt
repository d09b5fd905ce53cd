/*
 * An immutable record of an id, name, image and link.
 */
package app.model

data class StoreCategoryNew(
    val id: Int,
    val name: String,
    val image: String,
    val link: String
)
