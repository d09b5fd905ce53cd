/*
 * Returns a book's chapter-store keys as a sorted set, empty when allKeys is null. Keys sort as
 * strings, so "10" comes before "9".
 */
package com.elritix.data

import com.elritix.data.cache.CacheClient

private class CachedChapterIdsProvider(
    private val repository: BookDataRepository,
    private val bookId: Int
) : () -> Set<String> {
    override fun invoke(): Set<String> {
        val bookCache = repository.coreStore.cacheStore.delegate as CacheClient
        return CacheClient.openChapterStore(bookId).allKeys().orEmpty().toSortedSet()
    }
}
