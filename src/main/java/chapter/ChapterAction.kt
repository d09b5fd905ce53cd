package chapter

/**
 * What the reader gets for a requested chapter: ChapterReady when it can be shown, ChapterNeedAction
 * when the user must act first (unlock, log in).
 */
sealed class ChapterAction
