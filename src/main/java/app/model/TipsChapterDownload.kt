/*
 * Holds a Float discount, a string discountRelief and an Int wholeSubscribe, all non-null.
 */
package app.model

data class TipsChapterDownload(
    val discount : Float,
    val discountRelief : String,
    val wholeSubscribe : Int,
)
