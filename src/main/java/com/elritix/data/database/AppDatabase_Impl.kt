package com.elritix.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import android.content.Context
import androidx.work.impl.model.b_2
import androidx.work.impl.model.h_2
import androidx.work.impl.t_2
import dao.AdsConfigDao
import app.vellerio.BookDao
import dao.BookDao_Impl
import app.vellerio.BookShelfDao
import dao.ChapterDao
import dao.CommentDao
import dao.CommentLikeDao
import dao.DownloadDao
import dao.HistoryOpDao
import dao.PageDao
import dao.PaymentDao
import dao.PopupActDao
import app.vellerio.ReadingReportDao
import dao.SearchHistoryDao
import dao.ShelfOpDao
import dao.SubscribeDao
import dao.UserActionDao
import app.vellerio.UserDao
import extra.ExtraDao
import java.util.Collections

/**
 * Every DAO getter uses double-checked locking. It first reads the field without the lock, then
 * checks for null again inside synchronized(this), so concurrent first calls build only one
 * instance.
 */
class AppDatabase_Impl : AppDatabase() {
    @Volatile
    @JvmField
    var _userDao: UserDao? = null

    @Volatile
    @JvmField
    var _bookDao: BookDao_Impl? = null

    @Volatile
    @JvmField
    var _chapterDao: ChapterDao? = null

    @Volatile
    @JvmField
    var _searchHistoryDao: SearchHistoryDao? = null

    @Volatile
    @JvmField
    var _downloadDao: DownloadDao? = null

    @Volatile
    @JvmField
    var _readingReportDao: ReadingReportDao? = null

    @Volatile
    @JvmField
    var _shelfOpDao: ShelfOpDao? = null

    @Volatile
    @JvmField
    var _pageDao: PageDao? = null

    @Volatile
    @JvmField
    var _paymentDao: PaymentDao? = null

    @Volatile
    @JvmField
    var _adsConfigDao: AdsConfigDao? = null

    @Volatile
    @JvmField
    var _subscribeDao: SubscribeDao? = null

    @Volatile
    @JvmField
    var _commentDao: CommentDao? = null

    @Volatile
    @JvmField
    var _bookShelfDao: BookShelfDao? = null

    @Volatile
    @JvmField
    var _userActionDao: UserActionDao? = null

    override fun getPageDao(): PageDao {
        if (_pageDao != null) {
            return _pageDao!!
        }
        synchronized(this) {
            if (_pageDao == null) {
                _pageDao = PageDao(this)
            }
            return _pageDao!!
        }
    }

    override fun getReadingReportDao(): ReadingReportDao {
        if (_readingReportDao != null) {
            return _readingReportDao!!
        }
        synchronized(this) {
            if (_readingReportDao == null) {
                _readingReportDao = ReadingReportDao(this)
            }
            return _readingReportDao!!
        }
    }

    override fun getSearchHistoryDao(): SearchHistoryDao {
        if (_searchHistoryDao != null) {
            return _searchHistoryDao!!
        }
        synchronized(this) {
            if (_searchHistoryDao == null) {
                _searchHistoryDao = SearchHistoryDao(this)
            }
            return _searchHistoryDao!!
        }
    }

    override fun getShelfOpDao(): ShelfOpDao {
        if (_shelfOpDao != null) {
            return _shelfOpDao!!
        }
        synchronized(this) {
            if (_shelfOpDao == null) {
                _shelfOpDao = ShelfOpDao(this)
            }
            return _shelfOpDao!!
        }
    }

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

    /**
     * Keep these string names in step with the table names the DAOs use. extend_book and
     * extend_book_shelf are each mapped to two of the listed table names, and the first map stays
     * empty.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val map = HashMap<String, String>(0)
        val map1 = HashMap<String, Set<String>>(2)
        val set = HashSet<String>(2)
        // The initial capacity of 2 matches the two names added to each set.
        set.add("library")
        set.add("book")
        map1["extend_book"] = set
        val set1 = HashSet<String>(2)
        set1.add("book_shelf")
        set1.add("library")
        map1["extend_book_shelf"] = set1
        // Sixteen names are passed. PopupActEntity is the only one not in snake case and is passed
        // exactly as written.
        return InvalidationTracker(
            this, map, map1, "user", "book", "library", "comment_like", "shelf_op", "history_op",
            "search_history", "reading_statistic", "subscribe", "payment_order", "PopupActEntity",
            "user_action_show_time", "bookmark", "ads_config", "book_shelf", "download"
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
        val context: Context = configuration.context
        val helperConfiguration = SupportSQLiteOpenHelper.Configuration(context, configuration.name, openHelper, false, false)
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration)
    }

    override fun clearAllTables() {
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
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
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Ignores its argument and always returns a new empty list.
     */
    override fun getAutoMigrations(map: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList()
    }

    /**
     * Always returns a new empty set.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    /**
     * Maps every DAO class to an empty list. HistoryOpDao, PopupActDao, CommentLikeDao and
     * ExtraDao appear here but have no getter in this class.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        map[UserDao::class.java] = Collections.emptyList()
        map[BookDao::class.java] = Collections.emptyList()
        map[ChapterDao::class.java] = Collections.emptyList()
        map[HistoryOpDao::class.java] = Collections.emptyList()
        map[SearchHistoryDao::class.java] = Collections.emptyList()
        map[DownloadDao::class.java] = Collections.emptyList()
        map[PopupActDao::class.java] = Collections.emptyList()
        map[ReadingReportDao::class.java] = Collections.emptyList()
        map[ShelfOpDao::class.java] = Collections.emptyList()
        map[PageDao::class.java] = Collections.emptyList()
        map[PaymentDao::class.java] = Collections.emptyList()
        map[AdsConfigDao::class.java] = Collections.emptyList()
        map[CommentLikeDao::class.java] = Collections.emptyList()
        map[ExtraDao::class.java] = Collections.emptyList()
        map[SubscribeDao::class.java] = Collections.emptyList()
        map[CommentDao::class.java] = Collections.emptyList()
        map[BookShelfDao::class.java] = Collections.emptyList()
        map[UserActionDao::class.java] = Collections.emptyList()
        return map
    }

    /**
     * CommentDao has a no-argument constructor, and its database and three statements are set
     * before it is stored in _commentDao. Because the field is written last, the unlocked read
     * never returns a half-wired instance.
     */
    override fun getCommentDao(): CommentDao {
        if (_commentDao != null) {
            return _commentDao!!
        }
        synchronized(this) {
            if (_commentDao == null) {
                val commentDao = CommentDao()
                commentDao.database = this
                commentDao.insertionAdapter = b_2(this, 10)
                commentDao.updateStatement = h_2(this, 27)
                commentDao.deleteStatement = h_2(this, 28)
                _commentDao = commentDao
            }
            return _commentDao!!
        }
    }

    /**
     * _bookDao is typed as BookDao_Impl, while this getter returns it as BookDao.
     */
    override fun getBookDao(): BookDao {
        if (_bookDao != null) {
            return _bookDao!!
        }
        synchronized(this) {
            if (_bookDao == null) {
                _bookDao = BookDao_Impl(this)
            }
            return _bookDao!!
        }
    }

    override fun getChapterDao(): ChapterDao {
        if (_chapterDao != null) {
            return _chapterDao!!
        }
        synchronized(this) {
            if (_chapterDao == null) {
                _chapterDao = ChapterDao(this)
            }
            return _chapterDao!!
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

    override fun getPaymentDao(): PaymentDao {
        if (_paymentDao != null) {
            return _paymentDao!!
        }
        synchronized(this) {
            if (_paymentDao == null) {
                _paymentDao = PaymentDao(this, 0)
            }
            return _paymentDao!!
        }
    }

    override fun getAdsConfigDao(): AdsConfigDao {
        if (_adsConfigDao != null) {
            return _adsConfigDao!!
        }
        synchronized(this) {
            if (_adsConfigDao == null) {
                _adsConfigDao = AdsConfigDao(this, 0)
            }
            return _adsConfigDao!!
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
}
