package group.deny.app.reader

/**
 * Told by [BookPageView2] of a tap on the drawable at the end of a chapter.
 */
interface ChapterEndDrawableClickListener
