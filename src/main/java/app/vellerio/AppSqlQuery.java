/*
 * Gives Room's SharedSQLiteStatement the SQL of one of 22 fixed write statements for the bookmark,
 * download, history, payment, reading, shelf, subscribe, user and search tables, chosen by the
 * queryId given at construction. The caller binds placeholders in the order they appear.
 */
package app.vellerio;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AppSqlQuery extends SharedSQLiteStatement {

    public final int queryId;

    public AppSqlQuery(RoomDatabase database, int queryId) {
        super(database);
        this.queryId = queryId;
    }

    @Override
    public final String createQuery() {
        // Any id other than 0 to 20, negatives included, gets the default that empties
        // search_keyword_history.
        switch (queryId) {
            case 0:
                return "update `book_shelf` set bookUpdateState=0 where bookId=? and userId=?";
            case 1:
                return "delete from bookmark where id=?";
            case 2:
                return "delete from bookmark where bookId=? and userId=?";
            case 3:
                return "delete from bookmark";
            case 4:
                return "delete from bookmark where bookId=? and userId=? and chapterPosition=? and chapterId=?";
            case 5:
                return "delete from bookmark where userId=?";
            case 6:
                // Moves rows whose userId is zero or negative to the bound user id; cases 11 and
                // 16 do the same for uid columns.
                return "update bookmark set userId=? where userId<=0";
            case 7:
                return "delete from download where bookId=? and userId=?";
            case 8:
                return "update download set downloadState=?, downloadedChapterNum=?, updateTime=?, downloadingChapterNum=? where bookId=? and userId=?";
            case 9:
                // Deletes every row of one uid whose id is at most the bound value, e.g. 50
                // removes ids 50 and below.
                return "delete from `history_op` where id <= ? and uid=?";
            case 10:
                return "delete from `history_op` where uid=?";
            case 11:
                return "update history_op set uid=? where uid<=0";
            case 12:
                return "delete from payment_order where skuId=? and channel=?";
            case 13:
                return "update payment_order set purchaseToken=? where skuId=? and channel=?";
            case 14:
                return "update `reading_statistic` set pendingTimeSeconds=0 where date=? and userId=?";
            case 15:
                return "delete from `shelf_op` where id <= ? and uid=?";
            case 16:
                return "update shelf_op set uid=? where uid<=0";
            case 17:
                return "delete from subscribe where bookId=? and userId=?";
            case 18:
                // Clears every user's token but keeps the rows, unlike case 19, which deletes
                // them.
                return "update user set token=NULL";
            case 19:
                return "delete from user";
            case 20:
                return "delete from `search_keyword_history` where keyword=?";
            default:
                return "delete from `search_keyword_history`";
        }
    }
}
