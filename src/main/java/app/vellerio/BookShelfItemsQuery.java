/*
 * Runs a prepared Room query through the database held by an ExtendBookShelfDao and turns each
 * result row into a BookShelfItem. Each item wraps a BookInfo plus eight more values. Every value
 * is read by fixed position, from 0 to 32, rather than by column name, so the query's SELECT list
 * must produce exactly that column order. The cursor is closed in finally on every path, and
 * finalize releases the query when this object is collected.
 */
package app.vellerio;

import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.elritix.data.database.AppDatabase_Impl;

import dao.ExtendBookShelfDao;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import nb.BookCover;
import nb.BookInfo;
import nb.BookShelfItem;

public final class BookShelfItemsQuery implements Callable<java.util.List<BookShelfItem>> {
    // All three query types read the rows the same way.
    public final int queryType;

    /**
     * Its delegate field is cast to AppDatabase_Impl on every call, so it must hold that database
     * type.
     */
    public final ExtendBookShelfDao dao;
    public final RoomSQLiteQuery query;

    public BookShelfItemsQuery(ExtendBookShelfDao dao, RoomSQLiteQuery roomSQLiteQuery, int queryType) {
        this.queryType = queryType;
        this.dao = dao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final java.util.List<BookShelfItem> call() {
        // Each case runs the same query and the same mapping. The only difference is how case 0
        // turns column 31 into a boolean, and that gives the same value as the other cases.
        switch (this.queryType) {
            case 0:
                // false asks DBUtil not to copy the cursor, and null passes no cancellation
                // signal.
                Cursor queryResult = DBUtil.query((AppDatabase_Impl) this.dao.delegate, this.query, false, null);
                try {
                    // An empty result gives an empty list, never null.
                    ArrayList arrayList = new ArrayList(queryResult.getCount());
                    while (queryResult.moveToNext()) {
                        // Columns 25 to 32 are read before the BookInfo is built. They become the
                        // BookShelfItem's own values and follow the BookInfo argument in that
                        // constructor.
                        int col25 = queryResult.getInt(25);
                        int col26 = queryResult.getInt(26);
                        int col27 = queryResult.getInt(27);
                        // Column 28 is the only one of the trailing values that may be NULL; a
                        // NULL there is passed on as a null String.
                        String col28 = queryResult.isNull(28) ? null : queryResult.getString(28);
                        long col29 = queryResult.getLong(29);
                        // Starts true and is cleared only when column 31 holds 0. Any non-zero
                        // value, such as 2, leaves it true, which matches the != 0 test used in
                        // the other branches.
                        boolean col31 = true;
                        // True for any non-zero value in column 30 and false for 0.
                        boolean col30 = queryResult.getInt(30) != 0;
                        if (queryResult.getInt(31) == 0) {
                            col31 = false;
                        }
                        long col32 = queryResult.getLong(32);
                        // BookInfo takes columns 0 to 10 in order, then a BookCover built from
                        // columns 23 and 24, then columns 11 to 22. The cover columns therefore
                        // sit near the end of the row but in the middle of the constructor. The
                        // cover is null only when both 23 and 24 are NULL. Column 19 becomes a
                        // boolean via != 0, and columns 15 and 16 are read as floats.
                        arrayList.add(new BookShelfItem(new BookInfo(queryResult.getInt(0), queryResult.getInt(1), queryResult.getInt(2), queryResult.getLong(3), queryResult.getInt(4), queryResult.getInt(5), queryResult.getString(6), queryResult.getInt(7), queryResult.getInt(8), queryResult.getString(9), queryResult.getString(10), (queryResult.isNull(23) && queryResult.isNull(24)) ? null : new BookCover(queryResult.isNull(23) ? null : queryResult.getString(23), queryResult.isNull(24) ? null : queryResult.getString(24)), queryResult.getString(11), queryResult.getString(12), queryResult.getString(13), queryResult.getString(14), queryResult.getFloat(15), queryResult.getFloat(16), queryResult.getInt(17), queryResult.getLong(18), queryResult.getInt(19) != 0, queryResult.getInt(20), queryResult.getString(21), queryResult.getInt(22)), col25, col26, col27, col28, col29, col30, col31, col32));
                    }
                    return arrayList;
                } finally {
                    // Closing in finally frees the cursor even if a read or a constructor throws
                    // partway through the rows.
                    queryResult.close();
                }
            // Uses the same positional mapping as case 0.
            case 1:
                Cursor queryResult2 = DBUtil.query((AppDatabase_Impl) this.dao.delegate, this.query, false, null);
                try {
                    ArrayList arrayList2 = new ArrayList(queryResult2.getCount());
                    while (queryResult2.moveToNext()) {
                        int col25 = queryResult2.getInt(25);
                        int col26 = queryResult2.getInt(26);
                        int col27 = queryResult2.getInt(27);
                        String col28 = queryResult2.isNull(28) ? null : queryResult2.getString(28);
                        long col29 = queryResult2.getLong(29);
                        boolean col30 = queryResult2.getInt(30) != 0;
                        boolean col31 = queryResult2.getInt(31) != 0;
                        long col32 = queryResult2.getLong(32);
                        arrayList2.add(new BookShelfItem(new BookInfo(queryResult2.getInt(0), queryResult2.getInt(1), queryResult2.getInt(2), queryResult2.getLong(3), queryResult2.getInt(4), queryResult2.getInt(5), queryResult2.getString(6), queryResult2.getInt(7), queryResult2.getInt(8), queryResult2.getString(9), queryResult2.getString(10), (queryResult2.isNull(23) && queryResult2.isNull(24)) ? null : new BookCover(queryResult2.isNull(23) ? null : queryResult2.getString(23), queryResult2.isNull(24) ? null : queryResult2.getString(24)), queryResult2.getString(11), queryResult2.getString(12), queryResult2.getString(13), queryResult2.getString(14), queryResult2.getFloat(15), queryResult2.getFloat(16), queryResult2.getInt(17), queryResult2.getLong(18), queryResult2.getInt(19) != 0, queryResult2.getInt(20), queryResult2.getString(21), queryResult2.getInt(22)), col25, col26, col27, col28, col29, col30, col31, col32));
                    }
                    return arrayList2;
                } finally {
                    queryResult2.close();
                }
            // Reached for every queryType other than 0 and 1, including negative values.
            default:
                Cursor queryResult3 = DBUtil.query((AppDatabase_Impl) this.dao.delegate, this.query, false, null);
                try {
                    ArrayList arrayList3 = new ArrayList(queryResult3.getCount());
                    while (queryResult3.moveToNext()) {
                        int col25 = queryResult3.getInt(25);
                        int col26 = queryResult3.getInt(26);
                        int col27 = queryResult3.getInt(27);
                        String col28 = queryResult3.isNull(28) ? null : queryResult3.getString(28);
                        long col29 = queryResult3.getLong(29);
                        boolean col30 = queryResult3.getInt(30) != 0;
                        boolean col31 = queryResult3.getInt(31) != 0;
                        long col32 = queryResult3.getLong(32);
                        arrayList3.add(new BookShelfItem(new BookInfo(queryResult3.getInt(0), queryResult3.getInt(1), queryResult3.getInt(2), queryResult3.getLong(3), queryResult3.getInt(4), queryResult3.getInt(5), queryResult3.getString(6), queryResult3.getInt(7), queryResult3.getInt(8), queryResult3.getString(9), queryResult3.getString(10), (queryResult3.isNull(23) && queryResult3.isNull(24)) ? null : new BookCover(queryResult3.isNull(23) ? null : queryResult3.getString(23), queryResult3.isNull(24) ? null : queryResult3.getString(24)), queryResult3.getString(11), queryResult3.getString(12), queryResult3.getString(13), queryResult3.getString(14), queryResult3.getFloat(15), queryResult3.getFloat(16), queryResult3.getInt(17), queryResult3.getLong(18), queryResult3.getInt(19) != 0, queryResult3.getInt(20), queryResult3.getString(21), queryResult3.getInt(22)), col25, col26, col27, col28, col29, col30, col31, col32));
                    }
                    return arrayList3;
                } finally {
                    queryResult3.close();
                }
        }
    }

    @Override
    public final void finalize() {
        // All three branches release the query the same way; queryType matters only in call.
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
