package com.elritix.data

import com.elritix.data.database.AppDatabase
import com.elritix.data.database.ShelfSyncTask
import com.elritix.data.network.model.CloudShelfModel
import converters.toImageEntity
import entities.CloudShelfItem

internal class PullCloudShelfMapper(
    private val repository: BookDataRepository,
) : (List<CloudShelfModel>) -> Set<Int> {
    override fun invoke(list: List<CloudShelfModel>): Set<Int> {
        val store = repository.coreStore.databaseStore
        // Both bookCover and bookCoverModel are kept; bookCoverModel is null when the entry has no
        // cover.
        val cloudShelf = list.map {
            CloudShelfItem(
                bookId = it.bookId,
                bookTitle = it.bookTitle,
                authorName = it.authorName,
                categoryId = it.categoryId,
                bookStatus = it.bookStatus,
                bookCover = it.bookCover,
                bookCoverModel = it.cover?.toImageEntity(),
                chapterCount = it.chapterCount,
                createdTime = it.createdTime,
                updatedTime = it.updatedTime,
                lastChapterId = it.lastChapterId,
                chapterOrder = it.chapterOrder,
                chapterName = it.chapterName
            )
        }
        // The value from getBalance() is handed to the sync task as the user id.
        val userId = repository.coreStore.getBalance()
        // Insertion-ordered, so the returned ids keep the order the task adds them.
        val syncedIds = LinkedHashSet<Int>()
        // Task type 1 syncs the shelf; the task fills syncedIds
        (store.db.target as AppDatabase).runInTransaction(
            ShelfSyncTask(store, cloudShelf, userId, syncedIds, 1)
        )
        // The task fills this set inside the transaction, before runInTransaction returns.
        return syncedIds
    }
}
