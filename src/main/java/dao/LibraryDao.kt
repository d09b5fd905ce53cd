package dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.elritix.data.database.AppDatabase_Impl
import nb.Book

/**
 * The library table (a user's reading records), read through the extend_book view by the local
 * provider.
 */
class LibraryDao(val target: AppDatabase_Impl) {

    /** The book of the first library row, or null while the library holds none. */
    fun getFirst(): Book? {
        val statement = RoomSQLiteQuery.acquire("select bookId from library limit 1", 0)
        val cursor = query(target, statement, false, null)
        val bookId = try {
            if (!cursor.moveToFirst()) return null
            cursor.getInt(0)
        } finally {
            cursor.close()
            statement.release()
        }
        return target.getBookDao().getBook(bookId)
    }
}
