/*
 * Produces a map of string keys to int values for one chapter. It reads from an MMKV store while
 * the saved copy is under 30 minutes old, and otherwise calls the API. The cached JSON object is
 * copied into a LinkedHashMap. Its save time is read from cacheStore under a key built from
 * bookId, chapterId and the getBalance() value. Network results pass through
 * SingleErrorTransformer and are saved through saveParagraphComments.
 */
package com.elritix.data

import com.elritix.common.transform.SingleErrorTransformer
import com.tencent.mmkv.MMKV
import io.reactivex.Single
import java.util.concurrent.Callable
import org.json.JSONObject
import util.isValid

class ParagraphCommentsCallable(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int,
) : Callable<Single<Map<String, Int>>> {
    override fun call(): Single<Map<String, Int>> = with(repository) {
        val prefStore = coreStore.cacheStore
        val userId = coreStore.getBalance()
        val mmkv = MMKV.mmkvWithID("book:$bookId:chapter:paragraph")
        val json = mmkv.decodeString(chapterId.toString())
        // Missing or empty JSON yields time 0 and a null map, so the request always goes to the
        // network.
        val (time, comments) = if (json != null && json.length != 0) {
            val time = prefStore.getLong("book:$bookId:chapter:$chapterId:comments_time:$userId")
            val map = LinkedHashMap<String, Int>()
            val jsonObject = JSONObject(json)
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // Each value must come back from JSONObject.get as an Int. Any other type throws
                // ClassCastException out of call() itself.
                map[key] = jsonObject.get(key) as Int
            }
            Pair(time, map)
        } else {
            Pair(0L, null)
        }
        // Cached comments are reused for 30 minutes.
        if (time.isValid() && time + 1800000L >= System.currentTimeMillis() && comments != null) {
            Single.just(comments)
        } else {
            coreStore.networkStore.api.getParagraphComments(bookId, chapterId)
                .compose(SingleErrorTransformer())
                .doOnSuccess { result ->
                    coreStore.cacheStore.saveParagraphComments(bookId, chapterId, result)
                }
        }
    }
}
