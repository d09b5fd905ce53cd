/*
 * Opens an in-memory search database and drives its DAO through three local helpers. insert writes
 * a SearchHistory through the DAO's insertion adapter, keywords lists the stored keywords newest
 * id first, and run executes one of the DAO's shared statements with an optional keyword bound.
 * The test checks that a repeated keyword rises to the top without making a second row. It also
 * checks that bookStatement removes the bound keyword and that keywordStatement, with nothing
 * bound, empties the table.
 */
package com.elritix.data.search.database

import android.app.Application
import androidx.room.Room
import androidx.room.SharedSQLiteStatement
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import zb.SearchHistory

/** The search keyword history in the search database, opened in memory. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchDatabaseTest {
    @Test
    fun repeatedKeywordMovesToTheTopAndDeletesWork() {
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDataBase::class.java)
            .allowMainThreadQueries()
            .build()
        val dao = database.searchDao()
        fun insert(keyword: String) {
            @Suppress("UNCHECKED_CAST")
            (dao.insertionAdapter as androidx.room.EntityInsertionAdapter<Any>).insert(SearchHistory().also { it.keyword = keyword })
        }
        fun keywords(): List<String> =
            database.query("select keyword from `search_keyword_history` order by id desc", null).use {
                generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList()
            }
        fun run(statement: SharedSQLiteStatement, keyword: String? = null) {
            val sql = statement.acquire()
            keyword?.let { sql.bindString(1, it) }
            try {
                sql.executeUpdateDelete()
            } finally {
                statement.release(sql)
            }
        }

        insert("abc")
        insert("def")
        insert("abc")
        // abc comes first although it was inserted first, so the repeat took a higher id instead
        // of adding a second row.
        assertEquals(listOf("abc", "def"), keywords())

        run(dao.bookStatement, "def")
        assertEquals(listOf("abc"), keywords())

        insert("xyz")
        run(dao.keywordStatement)
        assertEquals(emptyList<String>(), keywords())
        database.close()
    }
}
