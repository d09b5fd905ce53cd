package dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import entity.UserActionShowTimeEntity
import java.util.concurrent.Callable

/**
 * The observed read of one user_action_show_time row (the query binds its id); with no row yet
 * nothing is emitted. The query stays held for the next run.
 */
class UserActionShowTimeQuery(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val dao: UserActionDao,
    private val query: RoomSQLiteQuery,
) : Callable<UserActionShowTimeEntity> {
    override fun call(): UserActionShowTimeEntity? {
        val cursor = query(dao.database, query, false, null)
        try {
            if (!cursor.moveToFirst()) {
                return null
            }
            return UserActionShowTimeEntity(
                cursor.getInt(getColumnIndexOrThrow(cursor, "id")),
                cursor.getInt(getColumnIndexOrThrow(cursor, "showTime")),
                cursor.getInt(getColumnIndexOrThrow(cursor, "floatDialogClose")) != 0
            )
        } finally {
            cursor.close()
        }
    }
}
