package dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** Sets the read time of a user's library record of a book; binds the time, the book id and the user id. */
class UpdateTimestampStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "update library set readTime=? where bookId=? and uid=?"
}
