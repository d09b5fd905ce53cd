package androidx.work.impl.model;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Room shared statement of the app's databases; the selector picks the SQL: 22 deletes a user's
 * ads_config rows. A selector whose SQL is not held here fails when the statement is first run.
 */
public final class h_2 extends SharedSQLiteStatement {
    private final int selector;

    public h_2(RoomDatabase database, int selector) {
        super(database);
        this.selector = selector;
    }

    @Override
    public String createQuery() {
        if (selector == 22) {
            return "delete from ads_config where userId=?";
        }
        throw new IllegalStateException("No statement for selector " + selector);
    }
}
