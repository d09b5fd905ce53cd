/*
 * Holds a named recommendation list with its type, time and limit.
 */
package app.model

data class Recommend2(
    val name: String,
    val books: List<Recommend2Book>,
    val type: Int,
    val time: Long,
    val limit: Int
)
