/*
 * Produces a chapter's detail as a Single. It prefers the JSON kept in the per-book chapter cache
 * and otherwise asks the network store. The cache read and decode run at once inside call(). The
 * network request runs only when the returned Single is subscribed. A fetched model is saved back
 * to the cache, when updateCache is set, before it is mapped to the domain type.
 */
package com.elritix.data

import com.elritix.data.cache.CacheManager
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter
import io.reactivex.Single
import java.util.concurrent.Callable

class ChapterDetailCallable(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int,
    private val checkPaid: Boolean,
    private val autoSubscribe: Boolean,
    private val type: String,
    private val updateCache: Boolean,
) : Callable<Single<ChapterDetail>> {

    override fun call(): Single<ChapterDetail> = with(repository) {
        // The cast to CacheManager supplies the Moshi instance that decodes the cached JSON.
        val cache = coreStore.cacheStore.cache as CacheManager
        val mmkv = CacheManager.chapterCache(bookId)
        // Entries are keyed by the chapter id as a string. A missing entry yields null, which
        // forces the network path.
        val json = mmkv.decodeString(chapterId.toString())
        val detail = if (json == null) {
            null
        } else {
            ChapterDetailModelJsonAdapter(cache.moshi()).fromJson(json)
        }
        // Both network branches share this callback. It receives the raw network model, so the
        // cache stores that model rather than the mapped domain object.
        val handleSuccess: (ChapterDetailModel) -> Unit = { model ->
            if (updateCache) {
                coreStore.cacheStore.saveChapterDetail(bookId, model)
            }
        }
        // Example: with a cached detail whose lockStatus is 1, checkPaid true goes to the network,
        // while checkPaid false uses the cache.
        if (detail != null && (!checkPaid || detail.lockStatus != 1)) {
            // A cached entry with null content is not served and is fetched again.
            if (detail.content == null) {
                coreStore
                    .networkStore
                    .getBookChapterDetail(false, type, autoSubscribe, bookId, chapterId)
                    .doOnSuccess { handleSuccess(it) }
                    .map { it.mapToDomain() }
            } else {
                Single.just(detail).map { it.mapToDomain() }
            }
        } else {
            coreStore
                .networkStore
                .getBookChapterDetail(false, type, autoSubscribe, bookId, chapterId)
                .doOnSuccess { handleSuccess(it) }
                .map { it.mapToDomain() }
        }
    }
}
