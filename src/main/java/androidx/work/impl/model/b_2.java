/*
 * Maps a numeric selector to one of eight Room insert statements and fills that statement's
 * placeholders from a model object. The constructor checks the selector, and the selector then
 * stays fixed for the instance. createQuery returns the INSERT OR REPLACE text for that table, and
 * bind casts the entity to the matching model type and fills indices 1 to N in the same order as
 * the SQL column list. An entity of another type fails with ClassCastException inside bind.
 * bindUser is also called by UserDeleteOrUpdateAdapter, whose UPDATE uses the same 21 SET columns
 * followed by the uid at index 22.
 */
package androidx.work.impl.model;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.deny.ad.core.database.AdsConfigEntity;
import nb.Book;
import nb.BookInfo;
import nb.ChapterSubscription;
import nb.ReadPosition;
import nb.ReadRecord;
import nb.UserInfo;
import zb.SearchHistory;

/**
 * Room insertion adapter of the app's databases; the selector picks the table: 8 is ads_config
 * (AdsConfigEntity rows, a row with the same page and user is replaced), 21 is user
 * (UserInfo rows, a row with the same uid is replaced), 22 is search_keyword_history
 * (SearchHistory rows), 11 is book (Book rows), 13 is book_shelf (BookInfo rows), 30 is read_record
 * (ReadRecord rows), 31 is read_position (ReadPosition rows), 20 is subscribe (ChapterSubscription
 * rows); each replaces the row with the same key. A selector whose table is not held here is refused
 * when the adapter is made.
 */
public final class b_2 extends EntityInsertionAdapter<Object> {
    /**
     * createQuery and bind both branch on this value, so they always work on the same table for
     * one instance.
     */
    private final int selector;

    public b_2(RoomDatabase database, int selector) {
        super(database);
        // Rejecting other values here is what lets createQuery and bind treat their last
        // fall-through as search_keyword_history: only selector 22 can reach it. For example,
        // selector 5 throws here, before any statement is built.
        if (selector != 8 && selector != 21 && selector != 22 && selector != 11 && selector != 13
                && selector != 20 && selector != 30 && selector != 31) {
            throw new IllegalArgumentException("No insert statement for selector " + selector);
        }
        this.selector = selector;
    }

    @Override
    public String createQuery() {
        // Each branch's placeholder count must equal the number of indices bind fills for it. Here
        // ads_config has 17 columns, and the selector 8 branch of bind fills 1 to 17.
        if (selector == 8) {
            return "INSERT OR REPLACE INTO `ads_config` (`id`,`userId`,`platform`,`page`,`pageTitle`,`desc`,`reward`,`showNum`,`interval`,`lastShowTime`,`totalNum`,`versionId`,`pageId`,`advertisType`,`nextAdIntervalTime`,`loopUnit`,`loopNum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
        // Its 21 placeholders are filled by bindUser. UserDeleteOrUpdateAdapter reuses bindUser
        // for the same 21 columns in its UPDATE, so changing the column order here means changing
        // bindUser and that UPDATE together.
        if (selector == 21) {
            return "INSERT OR REPLACE INTO `user` (`uid`,`nick`,`avatar`,`mobile`,`email`,`email_verify`,`regTime`,`vipLevel`,`vipTime`,`vipExpiredTime`,`coin`,`premium`,`dedicated_premium`,`checkedIn`,`vipState`,`lastLoginType`,`token`,`lastLoginTime`,`followAuthorNumber`,`user_identity`,`user_short_story`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
        // 38 columns. The last two, vert and horz, come from the book's cover rather than from
        // fields of Book itself.
        if (selector == 11) {
            return "INSERT OR REPLACE INTO `book` (`bookId`,`name`,`chapterCount`,`authorName`,`authorId`,`caption`,`shortCaption`,`category`,`subcategory`,`lastChapterId`,`lastChapterTitle`,`chapterUpdateTime`,`voteNumber`,`readNumber`,`status`,`label`,`tags`,`wordCount`,`sectionId`,`entireSubscribe`,`bookUpdateTime`,`chapterLatestUpdate`,`evaluation`,`bookUpdateState`,`score`,`bookTag`,`createTime`,`copyright`,`isOriginal`,`ageClass`,`authorHomeLink`,`totalPv`,`vipBookLabel`,`bookVip`,`isVipPreempt`,`isShortStory`,`vert`,`horz`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
        if (selector == 13) {
            // 25 columns, filled by bindShelf. The cover's vert and horz sit in the middle, at 12
            // and 13, not at the end as in book.
            return "INSERT OR REPLACE INTO `book_shelf` (`userId`,`sectionId`,`bookStatus`,`bookUpdate`,`bookChapters`,`lastChapterId`,`lastChapterTitle`,`isGive`,`bookId`,`bookName`,`subClassName`,`vert`,`horz`,`badgeText`,`badgeColor`,`tId`,`folderName`,`orderFile`,`order`,`top`,`createTime`,`bookUpdateState`,`bookChecked`,`totalPv`,`sourceTotalPv`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
        if (selector == 30) {
            // A null id lets SQLite assign the next rowid.
            return "INSERT OR REPLACE INTO `read_record` (`id`,`userId`,`bookId`,`chapterIndex`,`chapterCount`) VALUES (?,?,?,?,?)";
        }
        if (selector == 31) {
            // Three placeholders, bound from ReadPosition at 1 to 3 in the same order.
            return "INSERT OR REPLACE INTO `read_position` (`chapterId`,`position`,`size`) VALUES (?,?,?)";
        }
        if (selector == 20) {
            return "INSERT OR REPLACE INTO `subscribe` (`userId`,`chapterId`,`bookId`,`entire`) VALUES (?,?,?,?)";
        }
        // An id of 0 becomes NULL, so SQLite assigns the next rowid.
        return "INSERT OR REPLACE INTO `search_keyword_history` (`id`,`keyword`) VALUES (nullif(?, 0),?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        // Branches are tested in the same order as in createQuery. Each branch casts the entity
        // first, so a wrong type throws before anything is bound.
        if (selector == 8) {
            AdsConfigEntity config = (AdsConfigEntity) entity;
            statement.bindString(1, config.getId());
            statement.bindLong(2, config.getUserId());
            statement.bindString(3, config.getPlatform());
            statement.bindString(4, config.getPage());
            statement.bindString(5, config.getPageTitle());
            statement.bindString(6, config.getDesc());
            statement.bindLong(7, config.getReward());
            statement.bindLong(8, config.getShowNum());
            statement.bindLong(9, config.getInterval());
            statement.bindLong(10, config.getLastShowTime());
            statement.bindLong(11, config.getTotalNum());
            statement.bindLong(12, config.getVersionId());
            statement.bindLong(13, config.getPageId());
            statement.bindLong(14, config.getAdvertisType());
            statement.bindLong(15, config.getNextAdIntervalTime());
            statement.bindString(16, config.getLoopUnit());
            statement.bindLong(17, config.getLoopNum());
            return;
        }
        if (selector == 21) {
            bindUser(statement, (UserInfo) entity);
            return;
        }
        if (selector == 11) {
            bindBook(statement, (Book) entity);
            return;
        }
        if (selector == 13) {
            bindShelf(statement, (BookInfo) entity);
            return;
        }
        if (selector == 30) {
            ReadRecord record = (ReadRecord) entity;
            // The null path binds SQL NULL, which the read_record SQL relies on to get a new
            // rowid. A set id is bound as it is.
            if (record.getId() == null) {
                statement.bindNull(1);
            } else {
                statement.bindLong(1, record.getId());
            }
            statement.bindLong(2, record.getUserId());
            statement.bindLong(3, record.getBookId());
            statement.bindLong(4, record.getChapterIndex());
            statement.bindLong(5, record.getChapterCount());
            return;
        }
        if (selector == 31) {
            ReadPosition position = (ReadPosition) entity;
            statement.bindLong(1, position.getChapterId());
            statement.bindLong(2, position.getPosition());
            statement.bindLong(3, position.getSize());
            return;
        }
        if (selector == 20) {
            ChapterSubscription subscription = (ChapterSubscription) entity;
            statement.bindLong(1, subscription.getUserId());
            statement.bindLong(2, subscription.getChapterId());
            statement.bindLong(3, subscription.getBookId());
            // SQLite has no boolean type, so the flag is stored as 1 or 0.
            statement.bindLong(4, subscription.getWholeBook() ? 1 : 0);
            return;
        }
        // Only selector 22 gets here, because the constructor refuses every selector not handled
        // above.
        SearchHistory history = (SearchHistory) entity;
        // nullif in the SQL turns an id of 0 into NULL, so a new entry with id 0 gets the next
        // rowid. Any other id is written as given.
        statement.bindLong(1, history.getId());
        statement.bindString(2, history.getKeyword());
    }

    /** Binds the 21 columns of a user row, in the table's column order, from index 1. */
    static void bindUser(SupportSQLiteStatement statement, UserInfo user) {
        // Indices follow the user column list exactly and stop at 21. The UPDATE in
        // UserDeleteOrUpdateAdapter binds its WHERE uid at 22 after this call.
        statement.bindLong(1, user.getUid());
        statement.bindString(2, user.getNick());
        statement.bindString(3, user.getAvatar());
        statement.bindString(4, user.getMobile());
        statement.bindString(5, user.getEmail());
        statement.bindLong(6, user.getEmailVerify());
        statement.bindLong(7, user.getRegTime());
        statement.bindLong(8, user.getVipLevel());
        statement.bindLong(9, user.getVipTime());
        statement.bindLong(10, user.getVipExpiredTime());
        statement.bindLong(11, user.getCoin());
        statement.bindLong(12, user.getPremium());
        statement.bindLong(13, user.getDedicatedPremium());
        // checkedIn, vipState and, at 21, userShortStory are booleans stored as 1 or 0.
        statement.bindLong(14, user.getCheckedIn() ? 1 : 0);
        statement.bindLong(15, user.getVipState() ? 1 : 0);
        statement.bindLong(16, user.getLoginType());
        // token and lastLoginTime are the only user fields here checked for null. A null binds SQL
        // NULL instead of a value.
        if (user.getToken() == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, user.getToken());
        }
        if (user.getLastLoginTime() == null) {
            statement.bindNull(18);
        } else {
            statement.bindLong(18, user.getLastLoginTime());
        }
        statement.bindLong(19, user.getFollowAuthorNumber());
        statement.bindLong(20, user.getUserIdentity());
        statement.bindLong(21, user.getUserShortStory() ? 1 : 0);
    }

    /**
     * Writes SQL NULL for a null string, otherwise the string. The cover fields need this, because
     * they are null whenever the entity has no cover.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /** Binds the 38 columns of a book row; the cover fills vert and horz, both null without one. */
    private static void bindBook(SupportSQLiteStatement statement, Book book) {
        // Indices 1 to 38 match the book column list one for one. Inserting or removing a column
        // shifts every later index.
        statement.bindLong(1, book.getBookId());
        statement.bindString(2, book.getName());
        statement.bindLong(3, book.getChapterCount());
        statement.bindString(4, book.getAuthorName());
        statement.bindLong(5, book.getAuthorId());
        statement.bindString(6, book.getCaption());
        statement.bindString(7, book.getShortCaption());
        statement.bindString(8, book.getCategory());
        statement.bindString(9, book.getSubcategory());
        statement.bindLong(10, book.getLastChapterId());
        statement.bindString(11, book.getLastChapterTitle());
        statement.bindLong(12, book.getChapterUpdateTime());
        statement.bindLong(13, book.getVoteNumber());
        statement.bindLong(14, book.getReadNumber());
        statement.bindLong(15, book.getStatus());
        statement.bindString(16, book.getLabel());
        statement.bindString(17, book.getTags());
        statement.bindLong(18, book.getWordCount());
        statement.bindLong(19, book.getSectionId());
        statement.bindLong(20, book.getEntireSubscribe() ? 1 : 0);
        statement.bindLong(21, book.getBookUpdateTime());
        statement.bindLong(22, book.getChapterLatestUpdate());
        statement.bindString(23, book.getEvaluation());
        statement.bindLong(24, book.getBookUpdateState() ? 1 : 0);
        // score is bound as a double, while every other numeric book column is bound as a long.
        statement.bindDouble(25, book.getScore());
        statement.bindString(26, book.getBookTag());
        statement.bindLong(27, book.getCreateTime());
        statement.bindString(28, book.getCopyright());
        statement.bindLong(29, book.isOriginal());
        statement.bindString(30, book.getAgeClass());
        statement.bindString(31, book.getAuthorHomeLink());
        statement.bindString(32, book.getTotalPv());
        statement.bindLong(33, book.getVipBookLabel());
        statement.bindLong(34, book.getBookVip());
        statement.bindLong(35, book.isVipPreempt());
        statement.bindLong(36, book.isShortStory() ? 1 : 0);
        // Without a cover, both vert at 37 and horz at 38 become NULL. With a cover, each comes
        // from its own getter and may still be null.
        bindText(statement, 37, book.getCover() == null ? null : book.getCover().getVert());
        bindText(statement, 38, book.getCover() == null ? null : book.getCover().getHorz());
    }

    /** Binds the 25 columns of a book_shelf row in the table's column order. */
    private static void bindShelf(SupportSQLiteStatement statement, BookInfo shelf) {
        // Indices 1 to 25 follow the book_shelf column list. userId comes first, so each shelf row
        // carries its owner.
        statement.bindLong(1, shelf.getUserId());
        statement.bindLong(2, shelf.getSectionId());
        statement.bindLong(3, shelf.getBookStatus());
        statement.bindLong(4, shelf.getBookUpdate());
        statement.bindLong(5, shelf.getBookChapters());
        statement.bindLong(6, shelf.getLastChapterId());
        statement.bindString(7, shelf.getLastChapterTitle());
        statement.bindLong(8, shelf.isGive());
        statement.bindLong(9, shelf.getBookId());
        statement.bindString(10, shelf.getBookName());
        statement.bindString(11, shelf.getSubClassName());
        // Same cover handling as bindBook: no cover gives NULL in both 12 and 13.
        bindText(statement, 12, shelf.getCover() == null ? null : shelf.getCover().getVert());
        bindText(statement, 13, shelf.getCover() == null ? null : shelf.getCover().getHorz());
        statement.bindString(14, shelf.getBadgeText());
        statement.bindString(15, shelf.getBadgeColor());
        statement.bindString(16, shelf.getTId());
        statement.bindString(17, shelf.getFolderName());
        // orderFile and order are bound as doubles, not longs.
        statement.bindDouble(18, shelf.getOrderFile());
        statement.bindDouble(19, shelf.getOrder());
        statement.bindLong(20, shelf.getTop());
        statement.bindLong(21, shelf.getCreateTime());
        // The update state flag is stored in the bookUpdateState column as 1 or 0.
        statement.bindLong(22, shelf.getUpdateState() ? 1 : 0);
        statement.bindLong(23, shelf.getChecked());
        statement.bindString(24, shelf.getTotalPv());
        // Index 25 is the last of the 25 placeholders in the book_shelf INSERT.
        statement.bindLong(25, shelf.getSourceTotalPv());
    }
}
