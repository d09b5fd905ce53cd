/*
 * Reads and deletes rows of the ads_config table through a Room database kept in primary, with
 * deletes going through a prepared shared statement kept in helper. Both methods cast these
 * untyped fields on every call, so they need the three-argument constructor with an
 * AppDatabase_Impl and an AppSharedStatement; the no-argument constructor leaves both null. Each
 * method first asserts it is not inside a suspending transaction. Each also returns its pooled
 * statement or query in a finally block, so a failing SQL call still releases it.
 */
package group.deny.ad.core.database;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.work.impl.model.AppSharedStatement;

import java.util.ArrayList;

import app.vellerio.CacheWrapper;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class AdDataStore {
    public static AdDataStore instance;
    public Object primary;
    public Object secondary;
    public Object helper;
    /** The search store's sources, set by AppComponents and read by SearchDataRepository. */
    public app.storage.MultiDelegate local;
    public CacheWrapper remote;
    public app.adapter.MultiAdapter platform;

    public AdDataStore(Object obj, Object obj2, Object obj3) {
        this.primary = obj;
        this.secondary = obj2;
        this.helper = obj3;
    }

    /**
     * Runs the shared statement inside a transaction, with id bound to its first parameter; the
     * SQL text belongs to the statement, not to this method.
     */
    public void deleteAdConfig(int id) {
        RoomDatabase database = (AppDatabase_Impl) this.primary;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement statement = (AppSharedStatement) this.helper;
        // acquire hands out a statement that must go back through release, which the outer finally
        // does whether or not the update throws.
        SupportSQLiteStatement sqliteStatement = statement.acquire();
        sqliteStatement.bindLong(1, id);
        try {
            database.beginTransaction();
            try {
                sqliteStatement.executeUpdateDelete();
                // Reached only if the update did not throw; without it, endTransaction rolls the
                // change back.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(sqliteStatement);
        }
    }

    /**
     * Returns one AdsConfigEntity for each row whose userId matches, in cursor order, or an empty
     * list when none match.
     */
    public ArrayList getAdConfigs(int userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from ads_config where userId=?", 1);
        query.bindLong(1, userId);
        RoomDatabase database = (AppDatabase_Impl) this.primary;
        database.assertNotSuspendingTransaction();
        // The false and null arguments mean no copy of the cursor and no cancellation signal.
        Cursor cursor = DBUtil.query(database, query, false, null);
        ArrayList arrayList;
        try {
            // Each lookup throws IllegalArgumentException if the column is absent, so the table
            // must have all 17 columns named here.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int platformIndex = CursorUtil.getColumnIndexOrThrow(cursor, "platform");
            int pageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "page");
            int pageTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pageTitle");
            int descIndex = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
            int rewardIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reward");
            int showNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showNum");
            int intervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "interval");
            int lastShowTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastShowTime");
            int totalNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalNum");
            int versionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "versionId");
            int pageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pageId");
            int advertisTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "advertisType");
            int nextAdIntervalTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nextAdIntervalTime");
            int loopUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loopUnit");
            int loopNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loopNum");
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.getString(idIndex);
                int rowUserId = cursor.getInt(userIdIndex);
                String platform = cursor.getString(platformIndex);
                String page = cursor.getString(pageIndex);
                String pageTitle = cursor.getString(pageTitleIndex);
                String desc = cursor.getString(descIndex);
                int reward = cursor.getInt(rewardIndex);
                int showNum = cursor.getInt(showNumIndex);
                int interval = cursor.getInt(intervalIndex);
                // lastShowTime is the only column read as a long; the other numeric columns are
                // read as int.
                long lastShowTime = cursor.getLong(lastShowTimeIndex);
                int totalNum = cursor.getInt(totalNumIndex);
                int versionId = cursor.getInt(versionIdIndex);
                int pageId = cursor.getInt(pageIdIndex);
                int advertisType = cursor.getInt(advertisTypeIndex);
                int nextAdIntervalTime = cursor.getInt(nextAdIntervalTimeIndex);
                String loopUnit = cursor.getString(loopUnitIndex);
                int loopNum = cursor.getInt(loopNumIndex);
                // Arguments are positional and must stay in the entity constructor's parameter
                // order.
                AdsConfigEntity entity = new AdsConfigEntity(
                    id,
                    rowUserId,
                    platform,
                    page,
                    pageTitle,
                    desc,
                    reward,
                    showNum,
                    interval,
                    lastShowTime,
                    totalNum,
                    versionId,
                    pageId,
                    advertisType,
                    nextAdIntervalTime,
                    loopUnit,
                    loopNum
                );
                arrayList.add(entity);
            }
        } finally {
            // Runs even when a column lookup or read throws, so the cursor is closed and the query
            // is returned to its pool.
            cursor.close();
            query.release();
        }
        return arrayList;
    }

    public AdDataStore() {
    }
}
