/*
 * Holds a store category's name, string id, cover string and integer type.
 */
package app.model

data class StoreCategory(
    val name: String,
    val id: String,
    val cover: String,
    val type: Int
)
