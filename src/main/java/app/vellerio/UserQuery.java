/*
 * Runs a prepared Room query through the database returned by UserDao.getDatabase and shapes the
 * rows according to queryType. The result is a list of UserInfo, the first UserInfo or null, or a
 * list of Integer taken from the first column. The two UserInfo branches look up the same
 * twenty-one columns by name and build UserInfo with the same argument order. A change to those
 * columns or to the constructor must therefore be made in both branches. Each branch closes its
 * cursor in finally, and finalize releases the query when this object is collected.
 */
package app.vellerio;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.elritix.data.database.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import nb.UserInfo;

public final class UserQuery implements Callable {
    // 0 reads all users, 1 reads the first user, any other value reads the first column as ints.
    public final int queryType;

    /**
     * getDatabase() is called on every run and its result is cast to AppDatabase_Impl, so it must
     * return that type.
     */
    public final UserDao dao;
    public final RoomSQLiteQuery query;

    public UserQuery(UserDao userDao, RoomSQLiteQuery roomSQLiteQuery, int queryType) {
        this.queryType = queryType;
        this.dao = userDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        switch (this.queryType) {
            case 0:
                // Runs the query on the calling thread. false asks DBUtil not to copy the cursor,
                // and null passes no cancellation signal.
                Cursor queryResult = DBUtil.query((AppDatabase_Impl) this.dao.getDatabase(), this.query, false, null);
                try {
                    // All twenty-one indexes are looked up before any row is read, so a column
                    // missing from the result throws IllegalArgumentException even when the result
                    // is empty. email_verify, dedicated_premium, user_identity and
                    // user_short_story use underscored names, while the other column names do not.
                    int uidIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "uid");
                    int nickIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "nick");
                    int avatarIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "avatar");
                    int mobileIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "mobile");
                    int emailIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "email");
                    int emailVerifyIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "email_verify");
                    int regTimeIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "regTime");
                    int vipLevelIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "vipLevel");
                    int vipTimeIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "vipTime");
                    int vipExpiredTimeIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "vipExpiredTime");
                    int coinIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "coin");
                    int premiumIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "premium");
                    int dedicatedPremiumIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "dedicated_premium");
                    int checkedInIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "checkedIn");
                    int vipStateIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "vipState");
                    int lastLoginTypeIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "lastLoginType");
                    int tokenIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "token");
                    int lastLoginTimeIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "lastLoginTime");
                    int followAuthorNumberIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "followAuthorNumber");
                    int userIdentityIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "user_identity");
                    int userShortStoryIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "user_short_story");
                    // Sized from the row count; no rows gives an empty list, not null.
                    ArrayList arrayList = new ArrayList(queryResult.getCount());
                    while (queryResult.moveToNext()) {
                        int uid = queryResult.getInt(uidIndex);
                        String nick = queryResult.getString(nickIndex);
                        String avatar = queryResult.getString(avatarIndex);
                        String mobile = queryResult.getString(mobileIndex);
                        String email = queryResult.getString(emailIndex);
                        // email_verify is kept as an int and is not turned into a boolean.
                        int emailVerify = queryResult.getInt(emailVerifyIndex);
                        long regTime = queryResult.getLong(regTimeIndex);
                        int vipLevel = queryResult.getInt(vipLevelIndex);
                        long vipTime = queryResult.getLong(vipTimeIndex);
                        long vipExpiredTime = queryResult.getLong(vipExpiredTimeIndex);
                        int coin = queryResult.getInt(coinIndex);
                        int premium = queryResult.getInt(premiumIndex);
                        int dedicatedPremium = queryResult.getInt(dedicatedPremiumIndex);
                        // checkedIn, vipState and user_short_story become booleans through a != 0
                        // test, so a stored 0 is false and any other value, such as 2, is true.
                        boolean checkedIn = queryResult.getInt(checkedInIndex) != 0;
                        // token and lastLoginTime are the only values checked for NULL. A NULL
                        // token is passed as null, and a NULL lastLoginTime as a null Long rather
                        // than 0, so UserInfo can tell an absent value from zero. regTime, vipTime
                        // and vipExpiredTime are read as longs.
                        arrayList.add(new UserInfo(uid, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime, vipExpiredTime, coin, premium, dedicatedPremium, checkedIn, queryResult.getInt(vipStateIndex) != 0, queryResult.getInt(lastLoginTypeIndex), queryResult.isNull(tokenIndex) ? null : queryResult.getString(tokenIndex), queryResult.isNull(lastLoginTimeIndex) ? null : Long.valueOf(queryResult.getLong(lastLoginTimeIndex)), queryResult.getInt(followAuthorNumberIndex), queryResult.getInt(userIdentityIndex), queryResult.getInt(userShortStoryIndex) != 0));
                    }
                    return arrayList;
                } finally {
                    // finally closes the cursor even if a read or the UserInfo constructor throws
                    // partway through the rows.
                    queryResult.close();
                }
            // Uses the same columns and mapping as case 0 but reads only the first row.
            case 1:
                Cursor queryResult2 = DBUtil.query((AppDatabase_Impl) this.dao.getDatabase(), this.query, false, null);
                try {
                    int uidIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "uid");
                    int nickIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "nick");
                    int avatarIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "avatar");
                    int mobileIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "mobile");
                    int emailIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "email");
                    int emailVerifyIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "email_verify");
                    int regTimeIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "regTime");
                    int vipLevelIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "vipLevel");
                    int vipTimeIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "vipTime");
                    int vipExpiredTimeIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "vipExpiredTime");
                    int coinIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "coin");
                    int premiumIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "premium");
                    int dedicatedPremiumIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "dedicated_premium");
                    int checkedInIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "checkedIn");
                    int vipStateIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "vipState");
                    int lastLoginTypeIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "lastLoginType");
                    int tokenIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "token");
                    int lastLoginTimeIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "lastLoginTime");
                    int followAuthorNumberIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "followAuthorNumber");
                    int userIdentityIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "user_identity");
                    int userShortStoryIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "user_short_story");
                    // Stays null when the query returns no rows, and call then returns that null.
                    UserInfo userInfo = null;
                    if (queryResult2.moveToFirst()) {
                        // The argument order matches the list branch, including the NULL checks on
                        // token and lastLoginTime, so the two branches must be changed together.
                        UserInfo firstUser = new UserInfo(queryResult2.getInt(uidIndex), queryResult2.getString(nickIndex), queryResult2.getString(avatarIndex), queryResult2.getString(mobileIndex), queryResult2.getString(emailIndex), queryResult2.getInt(emailVerifyIndex), queryResult2.getLong(regTimeIndex), queryResult2.getInt(vipLevelIndex), queryResult2.getLong(vipTimeIndex), queryResult2.getLong(vipExpiredTimeIndex), queryResult2.getInt(coinIndex), queryResult2.getInt(premiumIndex), queryResult2.getInt(dedicatedPremiumIndex), queryResult2.getInt(checkedInIndex) != 0, queryResult2.getInt(vipStateIndex) != 0, queryResult2.getInt(lastLoginTypeIndex), queryResult2.isNull(tokenIndex) ? null : queryResult2.getString(tokenIndex), queryResult2.isNull(lastLoginTimeIndex) ? null : Long.valueOf(queryResult2.getLong(lastLoginTimeIndex)), queryResult2.getInt(followAuthorNumberIndex), queryResult2.getInt(userIdentityIndex), queryResult2.getInt(userShortStoryIndex) != 0);
                        userInfo = firstUser;
                    }
                    return userInfo;
                } finally {
                    queryResult2.close();
                }
            // Any queryType other than 0 or 1 reads column 0 of every row by position, with no
            // name lookup, and boxes each int into an Integer. An empty result gives an empty
            // list.
            default:
                Cursor queryResult3 = DBUtil.query((AppDatabase_Impl) this.dao.getDatabase(), this.query, false, null);
                try {
                    ArrayList arrayList2 = new ArrayList(queryResult3.getCount());
                    while (queryResult3.moveToNext()) {
                        arrayList2.add(Integer.valueOf(queryResult3.getInt(0)));
                    }
                    return arrayList2;
                } finally {
                    queryResult3.close();
                }
        }
    }

    @Override
    public final void finalize() {
        // Every branch releases the query the same way; queryType matters only in call.
        switch (this.queryType) {
            case 0:
                this.query.release();
                return;
            case 1:
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }
}
