/*
 * Passes a chapter's comment models, the CommentModel class and the cache store's Moshi to c_2.o.
 * It stores the result through mmkv.k under the chapter id, then hands the start time and a
 * chapter-and-user key to m_2.k().j.
 */
package com.elritix.data.comment

import com.facebook.appevents.cloudbridge.c_2
import com.facebook.appevents.m_2
import com.tencent.mmkv.MMKV
import com.elritix.data.comment.network.model.CommentModel
import com.elritix.data.commentcache.CommentCacheStore
import storage.LocalSource

// Caches a chapter's end comments and records when they were fetched for the user.
internal class ChapterCommentsCacheWriter(
    private val repository: CommentDataRepository,
    private val chapterId: Int,
    private val userId: Int,
) : (List<CommentModel>) -> Unit {
    override fun invoke(list: List<CommentModel>) {
        // Both casts require the repository cache to be a LocalSource wrapping a
        // CommentCacheStore, or a ClassCastException is thrown.
        val localSource = repository.store.cache as LocalSource
        val currentTimeMillis = System.currentTimeMillis()
        val cacheStore = localSource.source as CommentCacheStore
        val mmkv = MMKV.mmkvWithID("book:$chapterId:chapter:end_comment")
        MMKV.mmkvWithID("book:$chapterId:chapter:end_comment")
        val json = c_2.o(cacheStore.moshi.value, CommentModel::class.java, list)
        mmkv.k(chapterId.toString(), json)
        // For chapter 42 and user 7 this key is chapter:42:end_comments_time:7.
        val key = "chapter:$chapterId:end_comments_time:$userId"
        m_2.k().j(currentTimeMillis, key)
    }
}
