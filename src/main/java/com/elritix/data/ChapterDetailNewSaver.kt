/*
 * Handles a chapter-detail response. On success it caches the chapter for the book, updates the
 * stored user levels when the chapter was purchased and a balance came back, and invalidates the
 * cached chapter-id key. On failure it stores any returned balance, then throws a resolved error
 * unless shielding is on and the code is allowed, in which case it caches the chapter anyway and
 * returns the model.
 */
package com.elritix.data

import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.ChapterDetailNewModel

internal class ChapterDetailNewSaver(
    private val shield: Boolean,
    private val repo: BookDataRepository,
    private val bookId: Int // target book
) : (ChapterDetailNewModel) -> Any {
    @Suppress("ForbiddenVoid", "CyclomaticComplexMethod")
    override fun invoke(it: ChapterDetailNewModel): Any {
        val result = it.result
        val balance = it.balance
        val chapter = it.chapter

        // Success returns Unit while the shielded failure path returns the model itself, so the
        // two outcomes differ in return value.
        if (result == 1) {
            with(repo) {
                if (chapter.purchased == 1) {
                    balance?.let { user ->
                        coreStore.databaseStore.updateUserLevel(
                            user.coin,
                            user.premium,
                            user.voucher
                        )
                    }
                }
                coreStore.cacheStore.cacheChapterDetail(bookId, chapter)
            }
            RxStore.invalidate("cached_chapter_ids")
            return Unit
        } else {
            // The balance is saved before deciding whether to throw, so even a failed request that
            // raises an error leaves the stored levels updated.
            if (balance != null) {
                val user = balance
                repo.coreStore.databaseStore.updateUserLevel(
                    user.coin,
                    user.premium,
                    user.voucher
                )
            }
            // with shield on, codes 9008 and 9006 still cache the chapter instead of failing
            if (!shield ||
                !(
                    it.code == 9008 ||
                        it.code == 9006
                    )
            ) {
                throw ResolvedErrorException(it.code, it.message)
            }
            repo.coreStore.cacheStore.cacheChapterDetail(bookId, chapter)
            RxStore.invalidate("cached_chapter_ids")
            return it
        }
    }
}
