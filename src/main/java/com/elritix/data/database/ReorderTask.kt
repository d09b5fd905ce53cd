/*
 * Stores a new float order for one shelf entry, then renumbers the whole shelf when that order's
 * decimal text has grown too long. isRecent picks updateVertByBook or updateCoverByBook with
 * folderName; the renumbering makes the same choice per entry by whether bookId is positive.
 * Renumbering gives both orderings whole numbers counting down from the size of the file-ordered
 * list.
 */
package com.elritix.data.database

import model.BookInfo

class ReorderTask(
    @JvmField val isRecent: Boolean,
    @JvmField val store: LocalProvider,
    @JvmField val score: Float,
    @JvmField val tid: String,
    @JvmField val type: Int,
    @JvmField val folderName: String
) : Runnable {

    override fun run() {
        if (isRecent) {
            (store.db.database as AppDatabase).getBookShelfDao().updateVertByBook(score, tid, type)
        } else {
            (store.db.database as AppDatabase).getBookShelfDao().updateCoverByBook(score, tid, folderName, type)
        }
        // Float.toString always contains a point, so both substrings exist. Example: 2.5 gives
        // parts "2" and "5" and nothing is renumbered; 12345.5 has a five-digit integer part and
        // triggers renumbering.
        val s = score.toString()
        val intPart = s.substring(0, s.indexOf("."))
        val fraction = s.substring(s.indexOf(".") + 1, s.length)
        // once the float order gets too long, all entries are renumbered
        if (s.length > 13 || intPart.length > 4 || fraction.length >= 7) {
            val appDatabase = store.db.database as AppDatabase
            val booksOrderedByFile = appDatabase.getBookShelfDao().getBooksOrderedByFile(type)
            // With three entries the file ordering becomes 3.0, 2.0, 1.0.
            booksOrderedByFile.forEachIndexed { index, item ->
                val bookInfo = item as BookInfo
                appDatabase.getBookShelfDao()
                    .updateHorzByBook(booksOrderedByFile.size.toFloat() - index, bookInfo.tid, type)
            }
            // This list is also numbered from the size of the file-ordered list.
            appDatabase.getBookShelfDao().getBooksOrderedByUser(type).forEachIndexed { index, item ->
                val bookInfo = item as BookInfo
                if (bookInfo.bookId > 0) {
                    appDatabase.getBookShelfDao()
                        .updateVertByBook(booksOrderedByFile.size.toFloat() - index, bookInfo.tid, type)
                } else {
                    appDatabase.getBookShelfDao().updateCoverByBook(
                        booksOrderedByFile.size.toFloat() - index, bookInfo.tid, bookInfo.folderName, type
                    )
                }
            }
        }
    }
}
