/*
 * Caches a chapter's comment data as JSON in a per-book MMKV store keyed by chapter id, then
 * records the cache time under a key that also names the user.
 */
package com.elritix.data

import com.tencent.mmkv.MMKV
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.ChapterCommentDataModel
import com.elritix.data.network.model.ChapterCommentDataModelJsonAdapter

private class ChapterCommentDataSaver(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int
) : (ChapterCommentDataModel?) -> Unit {
    override fun invoke(it: ChapterCommentDataModel?) {
        val cacheWrapper = repository.coreStore.cacheStore
        // A null argument throws here, so neither the data nor the time is written.
        val data = it!!
        val currentTimeMillis = System.currentTimeMillis()
        // The user part of the time key comes from getBalance(), so each value it returns gets its
        // own timestamp while the JSON entry is shared.
        val userId = repository.coreStore.getBalance()
        val bookCache = cacheWrapper.delegate as CacheClient
        val mmkv: MMKV = MMKV.mmkvWithID("book:${bookId}:chapter:CommentData")
        mmkv.encode(
            chapterId.toString(), ChapterCommentDataModelJsonAdapter(
                bookCache.serializer
            ).toJson(data)
        )
        // Remembers when the comment data of this chapter was cached for the current user.
        cacheWrapper.setTime(
            currentTimeMillis,
            "book:${bookId}:chapter:${chapterId}:comments_time_v2:${userId}"
        )
    }
}
