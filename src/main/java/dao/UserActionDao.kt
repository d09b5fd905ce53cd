package dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import entity.UserActionShowTimeEntity

/**
 * Room DAO of the user_action_show_time table; callers run its statements inside their own
 * transactions.
 */
class UserActionDao(@JvmField val database: RoomDatabase) {
    val db: RoomDatabase
        get() = database

    /**
     * A row with the same id is replaced, so writing a new show time updates the record.
     */
    @JvmField
    val insertAdapter = object : EntityInsertionAdapter<UserActionShowTimeEntity>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `user_action_show_time` (`id`,`showTime`,`floatDialogClose`) VALUES (?,?,?)"

        override fun bind(statement: SupportSQLiteStatement?, entity: UserActionShowTimeEntity) {
            statement!!.bindLong(1, entity.id.toLong())
            statement.bindLong(2, entity.showTime.toLong())
            statement.bindLong(3, if (entity.floatDialogClose) 1L else 0L)
        }
    }

    @JvmField
    val deleteAllStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "delete from user_action_show_time"
    }

    /**
     * Binds the cutoff in seconds; rows shown before it are removed.
     */
    @JvmField
    val deleteExpiredStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "delete from user_action_show_time where showTime < ?"
    }

    fun insert(entity: UserActionShowTimeEntity) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            insertAdapter.insert(entity)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
