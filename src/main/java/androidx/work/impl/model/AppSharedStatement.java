package androidx.work.impl.model;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Room shared statement of the app's databases; the selector picks the SQL: 22 deletes a user's
 * ads_config rows; 29 deletes one book row; 30 to 33 clear a user's rows of the main database when that user logs in:
 * 30 library, 31 subscribe, 32 read_record, 33 read_position (not kept per user: cleared for any
 * user id but 0). A selector whose SQL is not held here fails when the statement is first run.
 */
public final class AppSharedStatement extends SharedSQLiteStatement {
    private final int selector;

    public AppSharedStatement(RoomDatabase database, int selector) {
        super(database);
        this.selector = selector;
    }

    @Override
    public String createQuery() {
        if (selector == 22) {
            return "delete from ads_config where userId=?";
        }
        switch (selector) {
            case 29:
                return "delete from book where bookId=?";
            case 30:
                return "delete from library where uid=?";
            case 31:
                return "delete from subscribe where userId=?";
            case 32:
                return "delete from read_record where userId=?";
            case 33:
                return "delete from read_position where ? <> 0";
            default:
                break;
        }
        throw new IllegalStateException("No statement for selector " + selector);
    }
}
