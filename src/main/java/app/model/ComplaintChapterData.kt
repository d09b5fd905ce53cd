/*
 * Pairs a chapter id and a type with a success flag.
 */
package app.model

data class ComplaintChapterData(
    val chapterId: Int,
    val type: Int,
    val success: Boolean
)
