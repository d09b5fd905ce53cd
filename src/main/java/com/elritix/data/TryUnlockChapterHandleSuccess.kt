/*
 * After tryUnlockChapter, acts only when the model's a equals 1. If the nested e is present, it
 * updates the stored user level from e's a, b and c. Then, unless notCache is true, it caches the
 * model's d under bookId.
 */
package com.elritix.data

import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.ChapterDetailNewModel

/**Lambda [com.elritix.data.BookDataRepository.tryUnlockChapter] */
internal class TryUnlockChapterHandleSuccess(private val notCache: Boolean,private val repository: BookDataRepository,private val bookId: Int) : (ChapterDetailNewModel) -> Unit {
    override fun invoke(p1: ChapterDetailNewModel) {
        if (p1.a == 1) {
            val details = p1.e
            if (details != null) {
                val localProvider = repository.coreStore.databaseStore
                val balance = details.b
                val adVip = details.c
                localProvider.updateUserLevel(details.a, balance, adVip)
            }
            // The invalidation comes after cacheChapterDetail, so it follows the newly stored
            // detail; neither step runs when notCache is true.
            if (!notCache) {
                val cache = repository.coreStore.cacheStore
                cache.cacheChapterDetail(bookId, p1.d)
                RxStore.invalidate("cached_chapter_ids")
            }
        }
    }

}
