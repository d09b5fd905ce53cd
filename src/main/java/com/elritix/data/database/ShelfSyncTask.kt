/*
 * Merges cloud data into the local read records of id and adds book ids to the caller's rest set.
 * In mode 0 cloudItems holds CloudReadLog entries, each creating or updating a record's chapter
 * position and read time. In any other mode it holds CloudShelf entries, each creating or updating
 * a record's shelf fields and then copying the cloud name, cover and chapter data into the stored
 * book. rest gets every book id in mode 0, but in other modes only ids with no stored book.
 */
package com.elritix.data.database

import model.CloudReadLog
import model.CloudShelf
import nb.BookRecord as ReadRecord

class ShelfSyncTask(
    @JvmField val store: LocalProvider,
    @JvmField val cloudItems: ArrayList<*>,
    @JvmField val id: Int,
    @JvmField val rest: LinkedHashSet<Int>,
    @JvmField val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val chapterDao = (store.db.database as AppDatabase).getChapterDao()
                cloudItems.forEachIndexed { _, item ->
                    val log = item as CloudReadLog
                    val record = chapterDao.getReadRecord(id, log.bookId)
                    if (record == null) {
                        // log.chapterIndex 3 becomes 2, while 0 and 1 both become 0, so the stored
                        // index is never negative.
                        val chapterIndex = maxOf(log.chapterIndex - 1, 0)
                        chapterDao.insertReadRecord(
                            ReadRecord(
                                bookId = log.bookId, chapterId = log.chapterId, indexPosition = chapterIndex,
                                chapterTitle = log.chapterTitle, readTime = log.readTime, favorite = false, uid = id
                            )
                        )
                    } else {
                        record.chapterId = log.chapterId
                        record.chapterTitle = log.chapterTitle
                        // Same shift as for a new record; the record's shelf fields are left as
                        // they were.
                        record.chapterIndex = maxOf(log.chapterIndex - 1, 0)
                        record.readTime = log.readTime
                        record.userId = id
                        chapterDao.insertReadRecord(record)
                    }
                    // Every book id lands here, inserted or updated; the set drops repeats and
                    // keeps first-seen order.
                    rest.add(log.bookId)
                }
            }
            else -> {
                val bookDao = (store.db.database as AppDatabase).getBookDao()
                val chapterDao = (store.db.database as AppDatabase).getChapterDao()
                cloudItems.forEachIndexed { index, item ->
                    val shelf = item as CloudShelf
                    val record = chapterDao.getReadRecord(id, shelf.bookId)
                    if (record == null) {
                        // each further item gets a timestamp one second older
                        val time = System.currentTimeMillis() / 1000 - index
                        chapterDao.insertReadRecord(
                            ReadRecord(
                                bookId = shelf.bookId, readTime = time, favorite = true, favTime = shelf.order,
                                isGive = shelf.status, uid = id, badgeText = shelf.tag, badgeColor = shelf.link
                            )
                        )
                    } else {
                        // Only a change in status, order, link or tag rewrites the record, and
                        // inShelf is set only on this path; a match on all four leaves the row
                        // untouched.
                        if (record.shelfStatus != shelf.status || shelf.order != record.shelfOrder ||
                            record.shelfLink != shelf.link || record.shelfTag != shelf.tag
                        ) {
                            record.shelfStatus = shelf.status
                            record.inShelf = true
                            record.shelfOrder = shelf.order
                            record.userId = id
                            record.shelfTag = shelf.tag
                            record.shelfLink = shelf.link
                            chapterDao.insertReadRecord(record)
                        }
                    }
                    val bookId = shelf.bookId
                    val book = bookDao.getBook(bookId)
                    if (book != null) {
                        val updateTime = shelf.updateTime
                        // && binds tighter than ||, so a book already flagged stays flagged.
                        // Otherwise it is flagged only when the cloud time is newer and the last
                        // chapter id differs: time 200 against 100 with a new id sets it, and 200
                        // with the same id does not.
                        val hasUpdate =
                            updateTime > book.chapterUpdateTime && shelf.lastChapterId != book.lastChapterId || book.bookUpdateState
                        val now = System.currentTimeMillis() / 1000L
                        // copy keeps every other field of the stored book; chapterUpdateTime takes
                        // the cloud value even when it is older, and bookUpdateTime records this
                        // sync in seconds.
                        bookDao.saveBook(
                            book.copy(
                                name = shelf.name, chapterCount = shelf.chapterCount, cover = shelf.cover,
                                lastChapterId = shelf.lastChapterId,
                                lastChapterTitle = shelf.lastChapterTitle, chapterUpdateTime = updateTime,
                                bookUpdateTime = now, bookUpdateState = hasUpdate
                            )
                        )
                    } else {
                        // Only ids with no stored book are collected in this mode.
                        rest.add(bookId)
                    }
                }
            }
        }
    }
}
