/*
 * Gives a chapter, taken from the per-book MMKV store when a usable copy exists, or else unlocked
 * through the network. A cached copy is decoded from JSON stored under the chapter id.
 */
package com.elritix.data

import com.tencent.mmkv.MMKV
import com.elritix.data.cache.CacheClient as ChapterCache
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter
import java.util.concurrent.Callable
import io.reactivex.Single
import app.mapper.toChapterDetail
import app.model.ChapterResponse

class ChapterUnlockCallable(
    val repository: BookDataRepository,
    val bookId: Int,
    val chapterId: Int,
    val force: Boolean,
    val buyAuto: Boolean,
    val hidePrev: Boolean,
    val type: String,
    val showAd: Boolean,
) : Callable<Single<ChapterResponse>> {
    override fun call(): Single<ChapterResponse> {
        val cache = repository.coreStore.cacheStore.delegate as ChapterCache
        // Each book has its own store. Keys are chapter ids as strings, so a missing key yields
        // null and leads to the network.
        val mmkv: MMKV = ChapterCache.openChapterStore(bookId)
        val json = mmkv.decodeString(chapterId.toString())
        val cachedChapter = if (json == null) {
            null
        } else {
            ChapterDetailModelJsonAdapter(cache.serializer()).fromJson(json)
        }
        // The handler runs in doOnSuccess on each network reply before that reply is mapped.
        // Cached replies skip it.
        val handleSuccess = repository.tryUnlockChapterHandleSuccess(showAd, bookId)
        val store = repository.coreStore
        // && binds tighter than ||, so this is: no cached chapter, or force together with a cached
        // copy that is still locked (lockStatus 1).
        return if (cachedChapter == null || force && cachedChapter.lockStatus == 1) {
            store.networkStore.tryUnlockChapter(buyAuto, type, hidePrev, bookId, chapterId)
                .doOnSuccess(handleSuccess)
                .map(UnlockChapterMapOne)
        } else {
            // A cached copy that has no content still goes to the network, whether or not force is
            // set.
            if (cachedChapter.content == null) {
                store.networkStore.tryUnlockChapter(buyAuto, type, hidePrev, bookId, chapterId)
                    .doOnSuccess(handleSuccess)
                    .map(UnlockChapterMapOne)
            } else {
                // When force is false, a cached copy with content is returned as a successful
                // response even if its lockStatus is 1.
                Single.just(
                    ChapterResponse(
                        true,
                        0,
                        "",
                        cachedChapter.toChapterDetail(),
                        null,
                        false,
                        0,
                        null,
                        0,
                    )
                )
            }
        }
    }
}
