/*
 * Implements the abstract Room database: it builds the open helper, tells the invalidation tracker
 * which tables and views to watch, wipes all tracked tables in one transaction and hands out DAOs.
 * Each DAO getter builds its DAO once, passing this database, caches it in a volatile field and
 * returns that same object afterwards. The aliases in AppDatabase and getChapterSubscriptionDao
 * call these getters, so they share those instances too. Every getter locks on this database
 * object, so only one DAO is built at a time. clearAllTables must be called off the main thread.
 */
package com.elritix.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import android.content.Context
import androidx.work.impl.t_2
import app.vellerio.BookDao
import app.vellerio.BookShelfDao
import app.vellerio.UserDao
import dao.AdsConfigDao
import dao.BookRecordDao
import dao.BookmarkDao
import dao.DownloadDao
import dao.ExtendBookShelfDao
import dao.LibraryDao
import dao.PurchaseDao
import dao.ReadPositionDao
import dao.ReadRecordDao
import dao.SubscribeDao
import dao.UserActionDao
import java.util.Collections

class AppDatabase_Impl : AppDatabase() {
    @Volatile
    @JvmField
    var _userDao: UserDao? = null

    @Volatile
    @JvmField
    var _bookDao: BookDao? = null

    @Volatile
    @JvmField
    var _readRecordDao: ReadRecordDao? = null

    @Volatile
    @JvmField
    var _readPositionDao: ReadPositionDao? = null

    @Volatile
    @JvmField
    var _libraryDao: LibraryDao? = null

    @Volatile
    @JvmField
    var _bookRecordDao: BookRecordDao? = null

    @Volatile
    @JvmField
    var _bookmarkDao: BookmarkDao? = null

    @Volatile
    @JvmField
    var _subscribeDao: SubscribeDao? = null

    @Volatile
    @JvmField
    var _bookShelfDao: BookShelfDao? = null

    @Volatile
    @JvmField
    var _userActionDao: UserActionDao? = null

    @Volatile
    @JvmField
    var _purchaseDao: PurchaseDao? = null

    @Volatile
    @JvmField
    var _downloadDao: DownloadDao? = null

    @Volatile
    @JvmField
    var _extendBookShelfDao: ExtendBookShelfDao? = null

    @Volatile
    @JvmField
    var _adsConfigDao: AdsConfigDao? = null

    /**
     * The tracker gets three inputs: an empty first map, so no table is given a shadow table; a
     * map from each view to the tables it reads; and the tracked table names.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val map = HashMap<String, String>(0)
        val map1 = HashMap<String, Set<String>>(2)
        val set = HashSet<String>(2)
        set.add("library")
        set.add("book")
        // A write to library or book marks extend_book as changed, so observers of that view are
        // notified.
        map1["extend_book"] = set
        val set1 = HashSet<String>(2)
        set1.add("book_shelf")
        set1.add("library")
        // library appears under both views, so a single write to it invalidates both.
        map1["extend_book_shelf"] = set1
        // Eighteen names are passed. PopupActEntity is the only one not in snake case and is passed
        // exactly as written.
        return InvalidationTracker(
            this, map, map1, "user", "book", "library", "comment_like", "shelf_op", "history_op",
            "search_history", "reading_statistic", "subscribe", "payment_order", "PopupActEntity",
            "user_action_show_time", "bookmark", "ads_config", "book_shelf", "download", "read_record",
            "read_position"
        )
    }

    /**
     * The two hex strings are passed to RoomOpenHelper unchanged, together with t_2(this). Treat them as
     * fixed values.
     */
    override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val openHelper = RoomOpenHelper(
            configuration, t_2(this), "32ad950d1c39c1050b3af75f864e99c0",
            "e1889ce1fd4088d82cf7f72d43bc7d80"
        )
        // The configuration supplies the SQLite helper factory; openHelper is passed as its
        // callback, so creating, upgrading and opening the file run through RoomOpenHelper.
        val context: Context = configuration.context
        val helperConfiguration = SupportSQLiteOpenHelper.Configuration(context, configuration.name, openHelper, false, false)
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration)
    }

    /**
     * Deletes every row of the eighteen tracked tables, the same list the invalidation tracker
     * names, but keeps the tables themselves.
     */
    override fun clearAllTables() {
        // Refuses to run on the main thread unless the database was built to allow main-thread
        // queries.
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            // All deletes share one transaction: if any of them throws, setTransactionSuccessful
            // is skipped and endTransaction rolls every delete back.
            super.beginTransaction()
            db.execSQL("DELETE FROM `user`")
            db.execSQL("DELETE FROM `book`")
            db.execSQL("DELETE FROM `library`")
            db.execSQL("DELETE FROM `comment_like`")
            db.execSQL("DELETE FROM `shelf_op`")
            db.execSQL("DELETE FROM `history_op`")
            db.execSQL("DELETE FROM `search_history`")
            db.execSQL("DELETE FROM `reading_statistic`")
            db.execSQL("DELETE FROM `subscribe`")
            db.execSQL("DELETE FROM `payment_order`")
            db.execSQL("DELETE FROM `PopupActEntity`")
            db.execSQL("DELETE FROM `user_action_show_time`")
            db.execSQL("DELETE FROM `bookmark`")
            db.execSQL("DELETE FROM `ads_config`")
            db.execSQL("DELETE FROM `book_shelf`")
            db.execSQL("DELETE FROM `download`")
            db.execSQL("DELETE FROM `read_record`")
            db.execSQL("DELETE FROM `read_position`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // This runs whether or not the deletes succeeded; the FULL checkpoint writes the
            // write-ahead log back into the main file before VACUUM rebuilds it.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite cannot VACUUM inside a transaction, so when the caller still holds an outer
            // transaction the file is left as it is.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    /**
     * No automatic migrations exist, so the given spec map is never read.
     */
    override fun getAutoMigrations(map: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList()
    }

    /**
     * Empty, so Room expects no AutoMigrationSpec instances from the builder.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    /**
     * Maps every DAO class to an empty list.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        // Thirteen DAO classes are entered, each with an empty list, so none of them needs a type
        // converter supplied; AdsConfigDao has no entry.
        val map = HashMap<Class<*>, List<Class<*>>>()
        map[UserDao::class.java] = Collections.emptyList()
        map[BookDao::class.java] = Collections.emptyList()
        map[ReadRecordDao::class.java] = Collections.emptyList()
        map[ReadPositionDao::class.java] = Collections.emptyList()
        map[LibraryDao::class.java] = Collections.emptyList()
        map[BookRecordDao::class.java] = Collections.emptyList()
        map[BookmarkDao::class.java] = Collections.emptyList()
        map[SubscribeDao::class.java] = Collections.emptyList()
        map[BookShelfDao::class.java] = Collections.emptyList()
        map[UserActionDao::class.java] = Collections.emptyList()
        map[PurchaseDao::class.java] = Collections.emptyList()
        map[DownloadDao::class.java] = Collections.emptyList()
        map[ExtendBookShelfDao::class.java] = Collections.emptyList()
        return map
    }

    /**
     * Double-checked locking: the first read skips the lock once the DAO exists, and the second
     * check under the lock keeps two threads that both saw null from building two DAOs.
     */
    override fun getUserDao(): UserDao {
        if (_userDao != null) {
            return _userDao!!
        }
        synchronized(this) {
            if (_userDao == null) {
                _userDao = UserDao(this)
            }
            return _userDao!!
        }
    }

    override fun getBookDao(): BookDao {
        if (_bookDao != null) {
            return _bookDao!!
        }
        synchronized(this) {
            if (_bookDao == null) {
                _bookDao = BookDao(this)
            }
            return _bookDao!!
        }
    }

    override fun getReadRecordDao(): ReadRecordDao {
        if (_readRecordDao != null) {
            return _readRecordDao!!
        }
        synchronized(this) {
            if (_readRecordDao == null) {
                _readRecordDao = ReadRecordDao(this)
            }
            return _readRecordDao!!
        }
    }

    override fun getReadPositionDao(): ReadPositionDao {
        if (_readPositionDao != null) {
            return _readPositionDao!!
        }
        synchronized(this) {
            if (_readPositionDao == null) {
                _readPositionDao = ReadPositionDao(this)
            }
            return _readPositionDao!!
        }
    }

    override fun getLibraryDao(): LibraryDao {
        if (_libraryDao != null) {
            return _libraryDao!!
        }
        synchronized(this) {
            if (_libraryDao == null) {
                _libraryDao = LibraryDao(this)
            }
            return _libraryDao!!
        }
    }

    override fun getBookRecordDao(): BookRecordDao {
        if (_bookRecordDao != null) {
            return _bookRecordDao!!
        }
        synchronized(this) {
            if (_bookRecordDao == null) {
                _bookRecordDao = BookRecordDao(this)
            }
            return _bookRecordDao!!
        }
    }

    override fun getBookmarkDao(): BookmarkDao {
        if (_bookmarkDao != null) {
            return _bookmarkDao!!
        }
        synchronized(this) {
            if (_bookmarkDao == null) {
                _bookmarkDao = BookmarkDao(this)
            }
            return _bookmarkDao!!
        }
    }

    override fun getSubscribeDao(): SubscribeDao {
        if (_subscribeDao != null) {
            return _subscribeDao!!
        }
        synchronized(this) {
            if (_subscribeDao == null) {
                _subscribeDao = SubscribeDao(this)
            }
            return _subscribeDao!!
        }
    }

    override fun getBookShelfDao(): BookShelfDao {
        if (_bookShelfDao != null) {
            return _bookShelfDao!!
        }
        synchronized(this) {
            if (_bookShelfDao == null) {
                _bookShelfDao = BookShelfDao(this)
            }
            return _bookShelfDao!!
        }
    }

    override fun getUserActionDao(): UserActionDao {
        if (_userActionDao != null) {
            return _userActionDao!!
        }
        synchronized(this) {
            if (_userActionDao == null) {
                _userActionDao = UserActionDao(this)
            }
            return _userActionDao!!
        }
    }

    /**
     * Same check, lock and check again pattern as getUserDao.
     */
    override fun getAdsConfigDao(): AdsConfigDao {
        if (_adsConfigDao != null) {
            return _adsConfigDao!!
        }
        synchronized(this) {
            if (_adsConfigDao == null) {
                _adsConfigDao = AdsConfigDao(this)
            }
            return _adsConfigDao!!
        }
    }

    override fun getPurchaseDao(): PurchaseDao {
        if (_purchaseDao != null) {
            return _purchaseDao!!
        }
        synchronized(this) {
            if (_purchaseDao == null) {
                _purchaseDao = PurchaseDao(this)
            }
            return _purchaseDao!!
        }
    }

    override fun getDownloadDao(): DownloadDao {
        if (_downloadDao != null) {
            return _downloadDao!!
        }
        synchronized(this) {
            if (_downloadDao == null) {
                _downloadDao = DownloadDao(this)
            }
            return _downloadDao!!
        }
    }

    /**
     * Overrides the accessor AppDatabase declares without a get prefix; the caching is the same as
     * in the other getters.
     */
    override fun extendBookShelfDao(): ExtendBookShelfDao {
        if (_extendBookShelfDao != null) {
            return _extendBookShelfDao!!
        }
        synchronized(this) {
            if (_extendBookShelfDao == null) {
                _extendBookShelfDao = ExtendBookShelfDao(this)
            }
            return _extendBookShelfDao!!
        }
    }

    // The chapter subscriptions are rows of the subscribe table, served by the same DAO.
    override fun getChapterSubscriptionDao(): SubscribeDao = getSubscribeDao()
}
