package com.elritix.data

internal class ParagraphCommentsCacher(
    private val repo: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int
) : (Map<String, Int>) -> Unit {
    @Suppress("ForbiddenVoid")
    override fun invoke(p1: Map<String, Int>) {
        with(repo) {
            // Each write is stamped with the current wall-clock time and the user's id, the last part of
            // the comments-time key (as BookDataRepository caches the paragraph counts).
            coreStore.cacheStore.cacheParagraphs(
                bookId,
                chapterId,
                p1,
                System.currentTimeMillis(),
                coreStore.getBalance()
            )
        }
    }
}
