/*
 * Holds five genre fields with a custom string form.
 */
package app.model

data class Genre2(
    val name: String,
    val targetClassId: String,
    val classType: Int,
    val imageUrl: String,
    val section: Int
) {
    /**
     * Labels the output Genre, not the class name Genre2.
     */
    override fun toString(): String =
        "Genre(name=$name, targetClassId=$targetClassId, classType=$classType, imageUrl=$imageUrl, section=$section)"
}
