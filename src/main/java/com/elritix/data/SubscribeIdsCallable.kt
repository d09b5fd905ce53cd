/*
 * Returns a live Room Flowable derived from a book's subscribe rows, matched on bookId and the
 * getBalance() value as userId. A one-off query in call() reads the entire column of one row. When
 * that value is nonzero, the stream emits listOf(-1) on each change to the subscribe table.
 * Otherwise it emits the chapterId values of all matching rows. Queries are built by hand with
 * RoomSQLiteQuery and run through Room's query helper.
 */
package com.elritix.data

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.util.query as dbQuery
import com.elritix.data.database.AppDatabase
import io.reactivex.Flowable
import java.util.concurrent.Callable

class SubscribeIdsCallable(
    private val repository: BookDataRepository,
    private val bookId: Int,
) : Callable<Flowable<List<Int>>> {
    override fun call(): Flowable<List<Int>> = with(repository) {
        val dao = (coreStore.databaseStore.db.target as AppDatabase).subscribeDao()
        // Only the first matching row decides the branch.
        val query = RoomSQLiteQuery.acquire("select entire from subscribe where userId=? and bookId=? limit 1", 2)
        query.bindLong(1, coreStore.getBalance().toLong())
        val id = bookId.toLong()
        query.bindLong(2, id)
        val db = dao.db
        // Room throws here if the call is made inside a suspending transaction.
        db.assertNotSuspendingTransaction()
        var isSubscribe = false
        val cursor = dbQuery(db, query, false)
        try {
            // No row, or an entire value of 0, leaves isSubscribe false.
            if (cursor.moveToFirst() && cursor.getInt(0) != 0) {
                isSubscribe = true
            }
        } finally {
            // The finally block closes the cursor and returns the pooled query even if reading
            // throws.
            cursor.close()
            query.release()
        }
        // The branch is fixed when call() runs. Later changes to entire refresh the chosen query
        // but never switch branches.
        if (isSubscribe) {
            val entireDao = (coreStore.databaseStore.db.target as AppDatabase).subscribeDao()
            val entireQuery = RoomSQLiteQuery.acquire("select entire from subscribe where userId=? and bookId=?", 2)
            entireQuery.bindLong(1, coreStore.getBalance().toLong())
            entireQuery.bindLong(2, id)
            // Room re-runs the callable whenever the subscribe table is invalidated. The map
            // discards the rows and always emits [-1].
            RxRoom.createFlowable(entireDao.db, arrayOf("subscribe"), Callable { queryIds(entireDao.db, entireQuery) })
                .map {
                    listOf(-1)
                }
        } else {
            val chapterDao = (coreStore.databaseStore.db.target as AppDatabase).subscribeDao()
            val chapterQuery = RoomSQLiteQuery.acquire("select chapterId from subscribe where userId=? and bookId=?", 2)
            chapterQuery.bindLong(1, coreStore.getBalance().toLong())
            chapterQuery.bindLong(2, id)
            // Each table change emits a fresh list of chapter ids, one per matching row.
            RxRoom.createFlowable(chapterDao.db, arrayOf("subscribe"), Callable { queryIds(chapterDao.db, chapterQuery) })
                .map { ids ->
                    ids.toList()
                }
        }
    }

    // Reads the first column of every row as an int.
    private fun queryIds(db: RoomDatabase, query: RoomSQLiteQuery): List<Int> {
        // The list is presized to the cursor's row count.
        val cursor = dbQuery(db, query, false)
        try {
            val ids = ArrayList<Int>(cursor.count)
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0))
            }
            return ids
        } finally {
            // The cursor is closed even if reading throws. The query itself is not released here.
            cursor.close()
        }
    }
}
