/*
 * Serializes an author-word model to JSON and stores it in an MMKV store named per book, under the
 * chapter id as key.
 */
package com.elritix.data

import com.squareup.moshi.JsonAdapter
import com.tencent.mmkv.MMKV
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.ChapterAuthorWordModel
import com.elritix.data.network.model.ChapterAuthorWordModelJsonAdapter

private class ChapterAuthorWordSaver(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int
) : (ChapterAuthorWordModel?) -> Unit {
    override fun invoke(it: ChapterAuthorWordModel?) {
        val cacheWrapper = repository.coreStore.cacheStore
        // A null model throws here, before anything is written.
        val model = it!!
        val adapter: JsonAdapter<ChapterAuthorWordModel> = ChapterAuthorWordModelJsonAdapter(
            (cacheWrapper.delegate as CacheClient).serializer
        )
        // Saving again for the same chapter replaces the earlier entry, since the key is only the
        // chapter id.
        val mmkv: MMKV = MMKV.mmkvWithID("book:${bookId}:AuthorWord")
        mmkv.encode(chapterId.toString(), adapter.toJson(model))
    }
}
