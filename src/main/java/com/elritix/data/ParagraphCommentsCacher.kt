package com.elritix.data

internal class ParagraphCommentsCacher(
    private val repo: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int
) : (Map<String, Int>) -> Unit {
    @Suppress("ForbiddenVoid")
    override fun invoke(p1: Map<String, Int>) {
        with(repo) {
            // Each write is stamped with the current wall-clock time and the store's paragraph
            // version.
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
