/*
 * Holds one shelf drawer's texts, image and link strings, time window, position, two FloatArray
 * areas and display time.
 */
package app.promotion

data class ShelfDrawer(
    val id: Int,
    val title: String,
    val desc: String,
    val image: String,
    val url: String,
    val startTime: Long,
    val endTime: Long,
    val popPosition: Int,
    val icon: String,
    val cancelRectF: FloatArray,
    val confirmRectF: FloatArray,
    val displayTime: Long
)
