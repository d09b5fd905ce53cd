/*
 * Runs the bookmark query on each call and maps every cursor row to a BookMarkEntity, reading each
 * column by name.
 */
package com.google.android.gms.measurement.internal

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import dao.SubscribeDao
import nb.BookMarkEntity
import java.util.concurrent.Callable

/**
 * A Room query of the chapter database run for an observed Flowable; [kind] 6 reads the bookmark
 * rows of [query] (columns by name). The query stays held for the next run.
 */
class BookmarkQueryCallable(private val kind: Int, private val dao: Any, private val query: RoomSQLiteQuery) : Callable<List<BookMarkEntity>> {
    override fun call(): List<BookMarkEntity> {
        // dao must be a SubscribeDao, whichever kind is set. The query runs on its database with
        // no cancellation signal.
        val cursor = query((dao as SubscribeDao).database, query, false, null)
        try {
            // The list is presized to the row count, so no resizing happens while reading.
            val rows = ArrayList<BookMarkEntity>(cursor.count)
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when a named column is
                // absent from the result.
                val row = BookMarkEntity(
                    cursor.getInt(getColumnIndexOrThrow(cursor, "bookId")),
                    cursor.getInt(getColumnIndexOrThrow(cursor, "chapterId")),
                    cursor.getInt(getColumnIndexOrThrow(cursor, "chapterPosition")),
                    cursor.getInt(getColumnIndexOrThrow(cursor, "indexPosition")),
                    cursor.getString(getColumnIndexOrThrow(cursor, "chapterTitle")),
                    cursor.getString(getColumnIndexOrThrow(cursor, "markDesc")),
                    cursor.getLong(getColumnIndexOrThrow(cursor, "createTime")),
                    cursor.getInt(getColumnIndexOrThrow(cursor, "userId"))
                )
                // id is not a constructor parameter, so it is set after the entity is built.
                row.id = cursor.getInt(getColumnIndexOrThrow(cursor, "id"))
                rows.add(row)
            }
            return rows
        } finally {
            // The cursor is closed even when a column lookup throws, while the query itself is
            // left unreleased.
            cursor.close()
        }
    }
}
