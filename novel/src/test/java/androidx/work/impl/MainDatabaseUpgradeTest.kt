/*
 * Writes a version-32 database file by hand with raw SQLite. It then opens the same file through
 * Room's AppDatabase with only the 32-to-33 migration registered and reads the stored row back
 * through the shelf DAO.
 */
package androidx.work.impl

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import app.db.migration.BookDatabaseMigration
import com.elritix.data.database.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The main database (t_2 selector 0) of an installed older version, opened by the updated app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainDatabaseUpgradeTest {
    @Test
    fun aShelfSavedAtVersion32IsReadAfterTheUpgrade() {
        val app = RuntimeEnvironment.getApplication()
        // Room resolves the name "upgrade.db" to this same path, so the raw file must be written
        // here; mkdirs creates the directory if it is absent.
        val file = app.getDatabasePath("upgrade.db").apply { parentFile!!.mkdirs() }
        // The shelf table as version 32 left it (migration 32 to 33 adds its last three columns).
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `book_shelf` (`userId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `bookStatus` INTEGER NOT NULL, `bookUpdate` INTEGER NOT NULL, `bookChapters` INTEGER NOT NULL, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `isGive` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `vert` TEXT, `horz` TEXT DEFAULT '', `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `tId` TEXT NOT NULL, `folderName` TEXT NOT NULL, `orderFile` REAL NOT NULL, `order` REAL NOT NULL, `top` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `bookUpdateState` INTEGER NOT NULL, PRIMARY KEY(`tId`, `bookId`, `folderName`, `userId`))")
            // Values follow the column order above: userId 7, bookId 42, bookName Shelved and tId
            // "42"; the 7 and "42" are the arguments later given to checkBook.
            db.execSQL("insert into book_shelf values (7, 1, 0, 0, 10, 5, 'last', 0, 42, 'Shelved', 'sub', 'v.png', '', '', '', '42', '', 3, 3, 0, 0, 0)")
            // A stored user version of 32 makes Room run the 32-to-33 migration when it opens the
            // file.
            db.version = 32
        }
        // Room opens lazily, so the migration runs at the first query, checkBook below, on the
        // test thread that allowMainThreadQueries permits.
        val database = Room.databaseBuilder(app, AppDatabase::class.java, "upgrade.db")
            .addMigrations(BookDatabaseMigration(32, 33, 23))
            .allowMainThreadQueries()
            .build()
        assertEquals("Shelved", database.getBookShelfDao().checkBook(7, "42")!!.bookName)
        database.close()
    }
}
