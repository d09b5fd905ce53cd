/*
 * Holds one book's reading position, chapter title, flags, badge strings and optional user id as
 * an immutable data class with value equality.
 */
package app.model

data class BookExtension2(
    val bookId :Int,
    val chapterId :Int,
    val chapterPosition :Int,
    val indexPosition :Int,
    val chapterTitle :String,
    val readTime :Long,
    val favorite :Boolean,
    val autoSubscribe :Boolean,
    val userId :Int?,
    val isGive : Boolean = false,
    val badgeText : String,
    val badgeColor : String,
    val firstChapterId: Int = 0,
) {
    /**
     * Replaces the generated toString so the text starts with BookExtension, not the class name;
     * equals, hashCode and copy still use all thirteen properties.
     */
    override fun toString(): String =
        "BookExtension(bookId=$bookId, chapterId=$chapterId, chapterPosition=$chapterPosition, " +
            "indexPosition=$indexPosition, chapterTitle=$chapterTitle, readTime=$readTime, favorite=$favorite, " +
            "autoSubscribe=$autoSubscribe, userId=$userId, isGive=$isGive, badgeText=$badgeText, " +
            "badgeColor=$badgeColor, firstChapterId=$firstChapterId)"
}
