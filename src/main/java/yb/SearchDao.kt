package yb

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Room DAO of the search database; AppDataBase_Impl wires its statements.
 */
class SearchDao {
    lateinit var database: RoomDatabase

    lateinit var insertionAdapter: EntityInsertionAdapter<*>

    /** Deletes the keyword bound at index 1. */
    lateinit var bookStatement: SharedSQLiteStatement

    /** Deletes every keyword. */
    lateinit var keywordStatement: SharedSQLiteStatement
}
