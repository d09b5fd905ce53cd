package androidx.work.impl;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room's open-helper delegate of the app's databases; the selector picks the schema:
 * 1 is the user action database (user_action_show_time), 5 the search database (keyword and book
 * history). A selector whose schema is not held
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
