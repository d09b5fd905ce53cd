/*
 * Gives Room's SharedSQLiteStatement the SQL of one of 30 fixed write statements for the book,
 * library and book_shelf tables, chosen by queryId. The book_shelf statements treat rows with
 * bookId above 0 apart from rows with bookId 0 or below, which are matched by folderName. Each
 * book_shelf delete keeps rows whose top is 2 or more.
 */
package app.vellerio;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BookShelfQuery extends SharedSQLiteStatement {

    public final int queryId;

    public BookShelfQuery(RoomDatabase database, int queryId) {
        super(database);
        this.queryId = queryId;
    }

    @Override
    public final String createQuery() {
        // Any id outside 0 to 28 gets the default folder-name copy.
        switch (queryId) {
            case 0:
                return "update `book` set chapterLatestUpdate=chapterUpdateTime where bookId=?";
            case 1:
                // Like case 0, but also stores the chapter count, last chapter id and title, and
                // update time, bound in that order before bookId.
                return "update `book` set chapterLatestUpdate=chapterUpdateTime, `chapterCount`=?, `lastChapterId`=?, `lastChapterTitle`=?, `bookUpdateTime`=? where bookId=?";
            case 2:
                return "update `book` set bookUpdateState=0 where bookId=?";
            case 3:
                return "update `book` set bookUpdateState=1 where bookId=?";
            case 4:
                return "update `book` set bookUpdateState=0";
            case 5:
                return "update library set chapterPosition=?, readTime=? where bookId = ? and uid=? and chapterId=?";
            case 6:
                return "update library set chapterId=0, chapterTitle='',chapterPosition=0,indexPosition=0 where bookId = ? and uid=?";
            case 7:
                return "update library set favorite = 1, favTime=? where bookId = ? and uid=?";
            case 8:
                return "update library set favorite=0, favTime=0 where bookId=? and uid=?";
            case 9:
                return "update library set autoSubscribe=? where bookId=? and uid=?";
            case 10:
                // OR IGNORE skips a row whose new uid would break a uniqueness constraint instead
                // of aborting; such rows stay at uid<=0, where case 11 can delete them.
                return "update or ignore library set uid=? where uid<=0";
            case 11:
                return "delete from library where uid<=0";
            case 12:
                return "update library set firstChapterId=? where bookId=?";
            case 13:
                return "update or ignore book_shelf set userId=? where userId<=0 and top < 2 and bookId <=0";
            case 14:
                return "delete from book_shelf where userId<=0 and top < 2";
            case 15:
                // Binds userId, order, orderFile and bookId in that order; `order` is quoted
                // because it is an SQL keyword.
                return "update book_shelf set userId=?, `order`=?,orderFile=? where bookId =? ";
            case 16:
                return "update book_shelf set orderFile=? where tId =? and bookId > 0 and userId=?";
            case 17:
                return "update book_shelf set `order`=? where tId =? and folderName = ? and bookId <= 0 and userId=?";
            case 18:
                return "update book_shelf set `order`=?  where tId =? and bookId > 0 and userId=?";
            case 19:
                return "update book_shelf set folderName=?,`order`=? where tId=? and bookId > 0 and userId=?";
            case 20:
                return "update book_shelf set folderName=?,`tId`=? where tId=? and userId=?";
            case 21:
                return "update book_shelf set folderName=? where folderName=? and userId=?";
            case 22:
                return "update `book_shelf` set bookUpdateState=0 where userId=? and bookId >0";
            case 23:
                // Cases 23 to 26 set top to 1 or 0. They store the position in orderFile for
                // bookId>0 rows, or in `order` for bookId<=0 rows that are also matched by
                // folderName.
                return "update book_shelf set top =1, orderFile = ?  where tId = ? and bookId > 0 and userId=?";
            case 24:
                return "update book_shelf set top =1, `order` = ?  where tId = ? and folderName = ? and bookId <=0 and userId=?";
            case 25:
                return "update book_shelf set top =0, orderFile = ?  where tId = ? and bookId > 0 and userId=?";
            case 26:
                return "update book_shelf set top =0, `order` = ?  where tId = ? and folderName = ? and bookId <=0 and userId=?";
            case 27:
                return "delete from book_shelf where bookId=? and userId=? and top < 2";
            case 28:
                return "delete from book_shelf where folderName = ? and userId=? and bookId <=0 and top < 2";
            default:
                // The scalar subquery takes folderName from the userId 0 row with top 2 and copies
                // it into rows with userId<=0 and bookId>0; with no such row it yields NULL.
                return "update or ignore book_shelf set folderName = (select folderName from book_shelf where userId=0 and top == 2) where userId<=0 and bookId > 0";
        }
    }
}
