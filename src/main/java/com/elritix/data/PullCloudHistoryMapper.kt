package com.elritix.data

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.ShelfSyncTask
import com.elritix.data.network.model.ReadLogItemModel
import converters.toImageEntity
import model.CloudReadLog

internal class PullCloudHistoryMapper(
    private val repository: BookDataRepository,
) : (PaginationModel<ReadLogItemModel>) -> Set<Int> {
    override fun invoke(list: PaginationModel<ReadLogItemModel>): Set<Int> {
        val store = repository.coreStore.databaseStore
        // One CloudReadLog per fetched entry, in page order: the last chapter read, its order and
        // name, read at the entry's update time; a missing cover leaves bookCover null.
        val cloudReadLog = list.data.map {
            CloudReadLog(
                bookId = it.bookId,
                chapterId = it.lastChapterId,
                chapterIndex = it.chapterOrder,
                chapterTitle = it.chapterName,
                readTime = it.updatedTime,
                bookTitle = it.bookTitle,
                bookStatus = it.bookStatus,
                authorName = it.authorName,
                categoryId = it.categoryId,
                chapterCount = it.chapterCount,
                updateChapterId = it.updateChapterId,
                bookCover = it.cover?.toImageEntity(),
                subscribedTime = it.lastChapterId,
            )
        }
        // The value from getBalance() is handed to the sync task as the user id.
        val userId = repository.coreStore.getBalance()
        // Insertion-ordered, so the returned ids keep the order the task adds them; the cast below
        // throws if databaseRef holds no AppDatabase.
        val syncedIds = LinkedHashSet<Int>()
        // Task type 0 syncs the reading log; the task fills syncedIds
        (store.db.target as AppDatabase).runInTransaction(
            ShelfSyncTask(store, ArrayList(cloudReadLog), userId, syncedIds, 0)
        )
        return syncedIds
    }
}
