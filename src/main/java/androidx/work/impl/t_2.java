package androidx.work.impl;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room's open-helper delegate of the app's databases; the selector picks the schema:
 * 1 is the user action database (user_action_show_time), 2 the ad database (ads_config, h5_config),
 * 3 the comment database (comment_like), 5 the search database (keyword and book history). A
 * selector whose schema is not held
 * here is refused when the database is built.
 */
public final class t_2 extends RoomOpenHelper.Delegate {
    private final RoomDatabase database;
    private final int selector;

    public t_2(RoomDatabase database) {
        this(database, 0);
    }

    public t_2(RoomDatabase database, int selector) {
        super(version(selector));
        this.database = database;
        this.selector = selector;
    }

    private static int version(int selector) {
        switch (selector) {
            case 1:
            case 2:
            case 3:
            case 5:
                return 1;
            default:
                throw new IllegalArgumentException("No schema for database selector " + selector);
        }
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        switch (selector) {
            case 5:
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_keyword_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT NOT NULL)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_keyword_history_keyword` ON `search_keyword_history` (`keyword`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_book_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookId` INTEGER NOT NULL)");
                break;
            case 2:
                db.execSQL("CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `platform` TEXT NOT NULL, `page` TEXT NOT NULL, `pageTitle` TEXT NOT NULL, `desc` TEXT NOT NULL, `reward` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, `totalNum` INTEGER NOT NULL DEFAULT 0, `versionId` INTEGER NOT NULL DEFAULT 0, `pageId` INTEGER NOT NULL DEFAULT 0, `advertisType` INTEGER NOT NULL DEFAULT 0, `nextAdIntervalTime` INTEGER NOT NULL DEFAULT 0, `loopUnit` TEXT NOT NULL DEFAULT '', `loopNum` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`page`, `userId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `h5_config` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `link` TEXT NOT NULL, `showNum` INTEGER NOT NULL, `displayNum` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, `showTimeMax` INTEGER NOT NULL, `clickPro` INTEGER NOT NULL, `resumePro` INTEGER NOT NULL, `rules` TEXT NOT NULL, `lastShowTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                break;
            case 3:
                db.execSQL("CREATE TABLE IF NOT EXISTS `comment_like` (`id` INTEGER NOT NULL, `like` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                break;
            default:
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_action_show_time` (`id` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, `floatDialogClose` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        }
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        switch (selector) {
            case 5:
                db.execSQL("DROP TABLE IF EXISTS `search_keyword_history`");
                db.execSQL("DROP TABLE IF EXISTS `search_book_history`");
                break;
            case 2:
                db.execSQL("DROP TABLE IF EXISTS `ads_config`");
                db.execSQL("DROP TABLE IF EXISTS `h5_config`");
                break;
            case 3:
                db.execSQL("DROP TABLE IF EXISTS `comment_like`");
                break;
            default:
                db.execSQL("DROP TABLE IF EXISTS `user_action_show_time`");
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    /**
     * Starts the invalidation tracker on the opened database, so observed queries see writes.
     */
    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.getInvalidationTracker().internalInit$room_runtime_release(db);
    }
}
