/*
 * Pairs a ChapterItem with position, direction, auto-flip and optional label.
 */
package group.deny.app.reader

data class ContentItem(
    val chapterId: Int,
    val position: Int,
    val direction: Int,
    val autoFlip: Boolean,
    val chapterItem: ChapterItem,
    val unlockItem: DiscountLabel?
)
