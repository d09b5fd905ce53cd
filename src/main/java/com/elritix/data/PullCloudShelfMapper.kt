package com.elritix.data

import com.elritix.data.database.AppDatabase
import com.elritix.data.database.ShelfSyncTask
import com.elritix.data.network.model.CloudShelfModel
import converters.toImageEntity
import model.CloudShelf

internal class PullCloudShelfMapper(
    private val repository: BookDataRepository,
) : (List<CloudShelfModel>) -> Set<Int> {
    override fun invoke(list: List<CloudShelfModel>): Set<Int> {
        val store = repository.coreStore.databaseStore
        // One CloudShelf per cloud entry, in list order: the book as the cloud has it, added at its
        // creation time; the cloud sends no given flag, so status is 0. A missing cover stays null.
        val cloudShelf = list.map {
            CloudShelf(
                bookId = it.bookId,
                name = it.bookTitle.ifEmpty { it.bookName },
                chapterCount = it.chapterCount,
                cover = it.cover?.toImageEntity(),
                lastChapterId = it.lastChapterId,
                lastChapterTitle = it.lastChapterTitle.ifEmpty { it.chapterName },
                updateTime = it.updatedTime,
                order = it.createdTime,
                status = 0,
                tag = it.badgeText,
                link = ""
            )
        }
        // The value from getBalance() is handed to the sync task as the user id.
        val userId = repository.coreStore.getBalance()
        // Insertion-ordered, so the returned ids keep the order the task adds them.
        val syncedIds = LinkedHashSet<Int>()
        // Task type 1 syncs the shelf; the task fills syncedIds
        (store.db.target as AppDatabase).runInTransaction(
            ShelfSyncTask(store, ArrayList(cloudShelf), userId, syncedIds, 1)
        )
        // The task fills this set inside the transaction, before runInTransaction returns.
        return syncedIds
    }
}
