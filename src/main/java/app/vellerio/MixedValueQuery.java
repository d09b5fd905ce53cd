/*
 * Runs a prepared Room query through a ResourceHolder's database and, depending on queryType,
 * returns one of two things. It returns either every first-column value as an int array, or the
 * first row's first column as a Boolean. The cursor is closed in finally, and finalize releases
 * the query.
 */
package app.vellerio;

import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.elritix.data.database.AppDatabase_Impl;

import java.util.concurrent.Callable;

public final class MixedValueQuery implements Callable {
    // 0 reads an int array from the first column, any other value reads a single boolean.
    public final int queryType;

    public final ResourceHolder dao;
    public final RoomSQLiteQuery query;

    public MixedValueQuery(ResourceHolder resourceHolder, RoomSQLiteQuery roomSQLiteQuery, int queryType) {
        this.queryType = queryType;
        this.dao = resourceHolder;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        // Default for the Boolean branch only; the array branch never reads it.
        boolean result = false;
        switch (this.queryType) {
            case 0:
                Cursor queryResult = DBUtil.query((AppDatabase_Impl) this.dao.context, this.query, false, null);
                try {
                    // Sized from the row count, so an empty result gives a zero-length array;
                    // index fills the array in cursor order.
                    int[] values = new int[queryResult.getCount()];
                    int index = 0;
                    while (queryResult.moveToNext()) {
                        values[index] = queryResult.getInt(0);
                        index++;
                    }
                    return values;
                } finally {
                    queryResult.close();
                }
            default:
                Cursor queryResult2 = DBUtil.query((AppDatabase_Impl) this.dao.context, this.query, false, null);
                try {
                    // No rows leaves result false. Otherwise any non-zero value, for example 3,
                    // gives true, and 0 gives false.
                    if (queryResult2.moveToFirst()) {
                        if (queryResult2.getInt(0) != 0) {
                            result = true;
                        }
                    }
                    return Boolean.valueOf(result);
                } finally {
                    queryResult2.close();
                }
        }
    }

    @Override
    public final void finalize() {
        switch (this.queryType) {
            case 0:
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }
}
