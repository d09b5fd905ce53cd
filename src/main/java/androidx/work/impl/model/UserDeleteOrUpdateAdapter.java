package androidx.work.impl.model;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import nb.UserInfo;

/**
 * Room delete-or-update adapter of the app's databases; the selector picks the statement: 2 deletes
 * a user row by uid, 3 updates every column of a user row by uid. A selector whose statement is not
 * held here is refused when the adapter is made.
 */
public final class UserDeleteOrUpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    private final int selector;

    public UserDeleteOrUpdateAdapter(RoomDatabase database, int selector) {
        super(database);
        if (selector != 2 && selector != 3) {
            throw new IllegalArgumentException("No delete or update statement for selector " + selector);
        }
        this.selector = selector;
    }

    /** Runs the statement for one entity and returns the number of rows it changed. */
    public int f(Object entity) {
        return handle(entity);
    }

    @Override
    public String createQuery() {
        if (selector == 2) {
            return "DELETE FROM `user` WHERE `uid` = ?";
        }
        return "UPDATE OR ABORT `user` SET `uid` = ?,`nick` = ?,`avatar` = ?,`mobile` = ?,`email` = ?,`email_verify` = ?,`regTime` = ?,`vipLevel` = ?,`vipTime` = ?,`vipExpiredTime` = ?,`coin` = ?,`premium` = ?,`dedicated_premium` = ?,`checkedIn` = ?,`vipState` = ?,`lastLoginType` = ?,`token` = ?,`lastLoginTime` = ?,`followAuthorNumber` = ?,`user_identity` = ?,`user_short_story` = ? WHERE `uid` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        UserInfo user = (UserInfo) entity;
        if (selector == 2) {
            statement.bindLong(1, user.getUid());
            return;
        }
        b_2.bindUser(statement, user);
        statement.bindLong(22, user.getUid());
    }
}
