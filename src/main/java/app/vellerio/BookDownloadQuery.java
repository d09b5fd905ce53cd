/*
 * Runs a prepared Room query on the database held by a DatabaseHolder and turns the result rows
 * into DownloadBook objects. queryType decides whether the result is one DownloadBook or a list of
 * them. call opens a cursor and looks up every column index by name. It then reads the rows it
 * needs into DownloadBook objects, each with an optional BookCover, and closes the cursor in a
 * finally block whether the mapping succeeds or throws. finalize releases the RoomSQLiteQuery when
 * this object is collected.
 */
package app.vellerio;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.elritix.data.database.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import nb.BookCover;
import nb.DownloadBook;

public final class BookDownloadQuery implements Callable {
    // 0 reads the first row only, any other value reads every row.
    public final int queryType;

    /**
     * Source of the database. Its database field is cast to AppDatabase_Impl on every call, so a
     * holder with any other database type makes call throw ClassCastException.
     */
    public final DatabaseHolder dao;
    /**
     * Prepared query with its bound arguments. call runs it each time call is invoked, and
     * finalize releases it.
     */
    public final RoomSQLiteQuery query;

    /**
     * Only stores the collaborators; nothing touches the database until call runs.
     */
    public BookDownloadQuery(DatabaseHolder databaseHolder, RoomSQLiteQuery roomSQLiteQuery, int queryType) {
        this.queryType = queryType;
        this.dao = databaseHolder;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        switch (this.queryType) {
            case 0:
                // Runs the query on the calling thread. The false flag asks DBUtil not to copy the
                // cursor, and null passes no cancellation signal.
                Cursor queryResult = DBUtil.query((AppDatabase_Impl) this.dao.database, this.query, false, null);
                try {
                    // All eleven column indexes are looked up by name before any row is read. A
                    // result missing one of these columns therefore fails with
                    // IllegalArgumentException, even when it has no rows.
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "userId");
                    int bookIdIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "bookId");
                    int bookNameIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "bookName");
                    int subClassNameIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "subClassName");
                    int downloadStateIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "downloadState");
                    int downloadedChapterNumIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "downloadedChapterNum");
                    int chapterIdIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "chapterId");
                    int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "updateTime");
                    int downloadingChapterNumIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "downloadingChapterNum");
                    int vertIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "vert");
                    int horzIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "horz");
                    // Stays null when the query returns no rows, and call then returns that null.
                    DownloadBook downloadInfo = null;
                    // Reads the first row only; any further rows are ignored.
                    if (queryResult.moveToFirst()) {
                        int userId = queryResult.getInt(userIdIndex);
                        int bookId = queryResult.getInt(bookIdIndex);
                        String bookName = queryResult.getString(bookNameIndex);
                        String subClassName = queryResult.getString(subClassNameIndex);
                        int downloadState = queryResult.getInt(downloadStateIndex);
                        int downloadedChapterNum = queryResult.getInt(downloadedChapterNumIndex);
                        int chapterId = queryResult.getInt(chapterIdIndex);
                        // updateTime is the only column read as a long; the others are read as
                        // ints or strings.
                        long updateTime = queryResult.getLong(updateTimeIndex);
                        int downloadingChapterNum = queryResult.getInt(downloadingChapterNumIndex);
                        // The cover is null only when both vert and horz are NULL. If vert is set
                        // and horz is NULL, the result is a BookCover whose second value is null.
                        BookCover bookCover = (queryResult.isNull(vertIndex) && queryResult.isNull(horzIndex)) ? null : new BookCover(queryResult.isNull(vertIndex) ? null : queryResult.getString(vertIndex), queryResult.isNull(horzIndex) ? null : queryResult.getString(horzIndex));
                        // The argument order differs from the column lookup order: the cover goes
                        // fifth, between subClassName and downloadState.
                        downloadInfo = new DownloadBook(userId, bookId, bookName, subClassName, bookCover, downloadState, downloadedChapterNum, chapterId, updateTime, downloadingChapterNum);
                    }
                    return downloadInfo;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or a
                    // constructor throws.
                    queryResult.close();
                }
            // Any queryType other than 0 lands here and reads every row, so an empty result gives
            // an empty list rather than null.
            default:
                Cursor queryResult2 = DBUtil.query((AppDatabase_Impl) this.dao.database, this.query, false, null);
                try {
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "userId");
                    int bookIdIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "bookId");
                    int bookNameIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "bookName");
                    int subClassNameIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "subClassName");
                    int downloadStateIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "downloadState");
                    int downloadedChapterNumIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "downloadedChapterNum");
                    int chapterIdIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "chapterId");
                    int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "updateTime");
                    int downloadingChapterNumIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "downloadingChapterNum");
                    int vertIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "vert");
                    int horzIndex = CursorUtil.getColumnIndexOrThrow(queryResult2, "horz");
                    // Sized from the row count so the list does not have to grow while rows are
                    // added.
                    ArrayList arrayList = new ArrayList(queryResult2.getCount());
                    // The cursor starts before the first row, so this loop visits each row once,
                    // in cursor order.
                    while (queryResult2.moveToNext()) {
                        int userId = queryResult2.getInt(userIdIndex);
                        int bookId = queryResult2.getInt(bookIdIndex);
                        String bookName = queryResult2.getString(bookNameIndex);
                        String subClassName = queryResult2.getString(subClassNameIndex);
                        int downloadState = queryResult2.getInt(downloadStateIndex);
                        int downloadedChapterNum = queryResult2.getInt(downloadedChapterNumIndex);
                        int chapterId = queryResult2.getInt(chapterIdIndex);
                        long updateTime = queryResult2.getLong(updateTimeIndex);
                        int downloadingChapterNum = queryResult2.getInt(downloadingChapterNumIndex);
                        // Uses the same cover rule as the single-row branch: null only when both
                        // vert and horz are NULL.
                        BookCover bookCover = (queryResult2.isNull(vertIndex) && queryResult2.isNull(horzIndex)) ? null : new BookCover(queryResult2.isNull(vertIndex) ? null : queryResult2.getString(vertIndex), queryResult2.isNull(horzIndex) ? null : queryResult2.getString(horzIndex));
                        arrayList.add(new DownloadBook(userId, bookId, bookName, subClassName, bookCover, downloadState, downloadedChapterNum, chapterId, updateTime, downloadingChapterNum));
                    }
                    return arrayList;
                } finally {
                    queryResult2.close();
                }
        }
    }

    @Override
    public final void finalize() {
        // Both branches release the query the same way, so queryType has no effect here.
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
