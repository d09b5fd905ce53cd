/*
 * Adds a list of books to a user's shelf inside one Room transaction and then renumbers the user's
 * remaining local books after them. Numbering comes from two counters seeded with the user's
 * current maximum orderFile and order values. Each counter is bumped once per written row, so new
 * books and existing books share one increasing sequence.
 */
package com.elritix.data.database

import entity.BookInfo

/**
 * shelfCount only decides whether any work is done, and newBookShelfList supplies the rows that
 * are inserted.
 */
class BookShelfMigration(
    private val shelfCount: Int,
    private val provider: LocalProvider,
    private val userId: Int,
    private val newBookShelfList: List<BookInfo>
) : (List<BookInfo>) -> Unit {
    override fun invoke(it: List<BookInfo>) {
        // A shelfCount above 100 makes invoke do nothing, so no rows are inserted or renumbered.
        if (shelfCount <= 100) {
            val holder = provider.databaseHolder
            val user = userId
            val shelf = newBookShelfList
            (holder.database as AppDatabase).runInTransaction(Runnable {
                invokeShelfMigration(provider, user, shelf)
            })
        }
    }

    companion object {

        /**
         * Example: with max 3 and maxOrder 5, two new books get orderFile 4 and 5 and order 6 and
         * 7, and a remaining local book then gets 6 and 8.
         */
        fun invokeShelfMigration(
            provider: LocalProvider,
            userId: Int,
            newBookShelfList: List<BookInfo>
        ) {
            val appDatabase = provider.databaseHolder.database as AppDatabase
            var max = appDatabase.getFolderBookDao().getMaxOrderFile(userId)
            var maxOrder = appDatabase.getFolderBookDao().getMaxOrder(userId)
            for (item in newBookShelfList) {
                maxOrder++
                max++
                appDatabase.getFolderBookDao().insertBook(
                    BookInfo(
                        userId,
                        sectionId = item.sectionId,
                        bookStatus = item.bookStatus,
                        bookUpdate = item.bookUpdate,
                        bookChapters = item.bookChapters,
                        lastChapterId = item.lastChapterId,
                        lastChapterTitle = item.lastChapterTitle,
                        isGive = item.isGive,
                        bookId = item.bookId,
                        bookName = item.bookName,
                        subClassName = item.subClassName,
                        cover = item.cover,
                        badgeText = item.badgeText,
                        badgeColor = item.badgeColor,
                        tId = item.tId,
                        folderName = provider.getTopFolderName(userId),
                        orderFile = max,
                        order = maxOrder,
                        top = item.top,
                        createTime = item.createTime,
                        updateState = item.updateState,
                        checked = item.checked,
                        totalPv = item.totalPv,
                        sourceTotalPv = item.sourceTotalPv
                    )
                )
            }

            // Local books that are not part of the new shelf list get fresh order values
            val sourceBookDB = appDatabase.getFolderBookDao().getAllLocalBooks()
            // If this read also returns a book inserted just above, the filter drops it because
            // its bookId is in newBookShelfList, so it keeps the numbers it was given.
            if (sourceBookDB.isNotEmpty()) {
                val updateLocal =
                    sourceBookDB.filter { item ->
                        newBookShelfList.none { it.bookId == item.bookId }
                    }
                for (b in updateLocal) {
                    maxOrder++
                    max++
                    appDatabase.getFolderBookDao()
                        .updateOrderFields(
                            userId,
                            maxOrder,
                            max,
                            b.bookId
                        )
                }
            }
        }
    }
}
