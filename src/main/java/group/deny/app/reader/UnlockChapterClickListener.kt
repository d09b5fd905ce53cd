package group.deny.app.reader

/**
 * Told by [BookPageView2] of a tap on the unlock button of a locked chapter.
 */
interface UnlockChapterClickListener
