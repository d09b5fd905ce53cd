/*
 * Opens an in-memory user action database before each test and closes it afterwards. rows reads
 * user_action_show_time ordered by id into entities, and run binds longs into one of the DAO's
 * shared statements and executes it. The test inserts three rows, two of them with id 1, then runs
 * the expired-row delete with 400 bound and finally the delete-all statement.
 */
package com.elritix.data.useraction.database

import android.app.Application
import androidx.room.Room
import entity.UserActionShowTimeEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The user action database, opened in memory through Room and its generated AppDatabase_Impl. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserActionDatabaseTest {
    private lateinit var database: AppDatabase

    @Before
    fun open() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() = database.close()

    private fun rows(): List<UserActionShowTimeEntity> {
        val cursor = database.query("select * from user_action_show_time order by id", null)
        return cursor.use {
            val list = ArrayList<UserActionShowTimeEntity>()
            while (it.moveToNext()) {
                // Columns are read by position 0, 1 and 2, in the order select * returns them; the
                // flag is stored as an integer, and any non-zero value reads as true.
                list.add(UserActionShowTimeEntity(it.getInt(0), it.getInt(1), it.getInt(2) != 0))
            }
            list
        }
    }

    private fun run(statement: androidx.room.SharedSQLiteStatement, vararg args: Long) {
        val sql = statement.acquire()
        // SQLite parameters are 1-based, hence i + 1.
        args.forEachIndexed { i, v -> sql.bindLong(i + 1, v) }
        try {
            sql.executeUpdateDelete()
        } finally {
            statement.release(sql)
        }
    }

    @Test
    fun insertReplacesByIdAndDeletesOnlyExpiredRows() {
        val dao = database.userActionDao()
        assertEquals(dao, database.userActionDao())
        dao.insert(UserActionShowTimeEntity(1, 100, false))
        dao.insert(UserActionShowTimeEntity(2, 500, true))
        // Inserting id 1 a second time leaves a single row holding 300, so an insert with a
        // clashing id replaces the old row.
        dao.insert(UserActionShowTimeEntity(1, 300, false))
        assertEquals(
            listOf(UserActionShowTimeEntity(1, 300, false), UserActionShowTimeEntity(2, 500, true)),
            rows(),
        )

        // With 400 bound, the row holding 300 is deleted and the row holding 500 is kept.
        run(dao.deleteExpiredStatement, 400)
        assertEquals(listOf(UserActionShowTimeEntity(2, 500, true)), rows())

        run(dao.deleteAllStatement)
        assertEquals(emptyList<UserActionShowTimeEntity>(), rows())
    }
}
