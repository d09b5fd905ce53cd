package androidx.work.impl.model;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import zb.SearchHistory;

/**
 * Room insertion adapter of the app's databases; the selector picks the table: 22 is
 * search_keyword_history (SearchHistory rows). A selector whose table is not held here is refused
 * when the adapter is made.
 */
public final class b_2 extends EntityInsertionAdapter<Object> {
    private final int selector;

    public b_2(RoomDatabase database, int selector) {
        super(database);
        if (selector != 22) {
            throw new IllegalArgumentException("No insert statement for selector " + selector);
        }
        this.selector = selector;
    }

    @Override
    public String createQuery() {
        // An id of 0 becomes NULL, so SQLite assigns the next rowid.
        return "INSERT OR REPLACE INTO `search_keyword_history` (`id`,`keyword`) VALUES (nullif(?, 0),?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        SearchHistory history = (SearchHistory) entity;
        statement.bindLong(1, history.getId());
        statement.bindString(2, history.getKeyword());
    }
}
