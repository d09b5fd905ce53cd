package androidx.work.impl;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room's open-helper delegate of the app's databases; the selector picks the schema:
 * 1 is the user action database (user_action_show_time). A selector whose schema is not held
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
                return 1;
            default:
                throw new IllegalArgumentException("No schema for database selector " + selector);
        }
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        switch (selector) {
            default:
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_action_show_time` (`id` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, `floatDialogClose` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        }
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        switch (selector) {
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
