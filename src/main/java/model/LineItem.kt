package model

/**
 * One line of a chapter page: the [words] from [start] of paragraph [paragraphIndex] (0-based),
 * [width] their drawn width (with the indent on a paragraph's first line), and [top], the line's
 * top on its page below the page's text top.
 */
class LineItem(
    val start: Int,
    val words: List<Word>,
    val width: Float,
    val paragraphIndex: Int,
    val isParagraphStart: Boolean,
    val isParagraphEnd: Boolean,
) {
    var top = 0f
}
