/*
 * Builds and tears down the SQLite schema of one Room database, picked by an integer selector that
 * is fixed when the delegate is made. The constructor turns the selector into a schema version
 * through version(), which also rejects any selector without a schema. createAllTables and
 * dropAllTables then switch on the same selector to run that schema's statements. For selector 0,
 * both of them walk the shared MAIN_TABLES array, so creating and dropping cover the same tables.
 * Room's open helper calls these methods, and onOpen links the opened connection back to the
 * owning RoomDatabase and starts its invalidation tracker.
 */
package androidx.work.impl;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room's open-helper delegate of the app's databases; the selector picks the schema:
 * 1 is the user action database (user_action_show_time), 2 the ad database (ads_config, h5_config),
 * 3 the comment database (comment_like), 5 the search database (keyword and book history), 0 the
 * main database (version 33: users, books, reading records, shelf, downloads, orders, ads). A
 * selector whose schema is not held
 * here is refused when the database is built.
 */
public final class t_2 extends RoomOpenHelper.Delegate {
    /** The main database's tables as the migrations leave them at version 33 (the sixth word is the name). */
    private static final String[] MAIN_TABLES = {
        "CREATE TABLE IF NOT EXISTS `user` (`uid` INTEGER NOT NULL, `nick` TEXT NOT NULL, `avatar` TEXT NOT NULL, `mobile` TEXT NOT NULL, `email` TEXT NOT NULL, `email_verify` INTEGER NOT NULL, `regTime` INTEGER NOT NULL, `vipLevel` INTEGER NOT NULL, `vipTime` INTEGER NOT NULL, `vipExpiredTime` INTEGER NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `dedicated_premium` INTEGER NOT NULL DEFAULT 0, `checkedIn` INTEGER NOT NULL, `vipState` INTEGER NOT NULL, `lastLoginType` INTEGER NOT NULL, `token` TEXT, `lastLoginTime` INTEGER, `followAuthorNumber` INTEGER NOT NULL DEFAULT 0, `user_identity` INTEGER NOT NULL DEFAULT 2, `user_short_story` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`uid`))",
        "CREATE TABLE IF NOT EXISTS `book` (`bookId` INTEGER NOT NULL, `name` TEXT NOT NULL, `chapterCount` INTEGER NOT NULL, `authorName` TEXT NOT NULL, `authorId` INTEGER NOT NULL, `caption` TEXT NOT NULL, `shortCaption` TEXT NOT NULL, `category` TEXT NOT NULL, `subcategory` TEXT NOT NULL, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `chapterUpdateTime` INTEGER NOT NULL, `voteNumber` INTEGER NOT NULL, `readNumber` INTEGER NOT NULL, `status` INTEGER NOT NULL, `label` TEXT NOT NULL, `tags` TEXT NOT NULL, `wordCount` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `entireSubscribe` INTEGER NOT NULL, `bookUpdateTime` INTEGER NOT NULL, `chapterLatestUpdate` INTEGER NOT NULL, `evaluation` TEXT NOT NULL, `bookUpdateState` INTEGER NOT NULL, `score` FLOAT NOT NULL DEFAULT '0', `bookTag` TEXT NOT NULL DEFAULT '', `createTime` INTEGER NOT NULL DEFAULT 0, `copyright` TEXT NOT NULL DEFAULT '', `isOriginal` INTEGER NOT NULL DEFAULT 0, `ageClass` TEXT NOT NULL DEFAULT '', `authorHomeLink` TEXT NOT NULL DEFAULT '', `totalPv` TEXT NOT NULL DEFAULT '0', `vipBookLabel` INTEGER NOT NULL DEFAULT 0, `bookVip` INTEGER NOT NULL DEFAULT 0, `isVipPreempt` INTEGER NOT NULL DEFAULT 0, `isShortStory` INTEGER NOT NULL DEFAULT 0, `vert` TEXT, `horz` TEXT DEFAULT '', PRIMARY KEY(`bookId`))",
        "CREATE TABLE IF NOT EXISTS `library` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `readTime` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `autoSubscribe` INTEGER NOT NULL, `favTime` INTEGER NOT NULL, `isGive` INTEGER NOT NULL, `uid` INTEGER NOT NULL DEFAULT 0, `badgeText` TEXT NOT NULL DEFAULT '', `badgeColor` TEXT NOT NULL DEFAULT '', `firstChapterId` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`bookId`, `uid`))",
        "CREATE TABLE IF NOT EXISTS `comment_like` (`id` INTEGER NOT NULL, `like` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `shelf_op` (`id` INTEGER, `bookId` INTEGER NOT NULL, `uid` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `history_op` (`id` INTEGER, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `readTime` INTEGER NOT NULL, `uid` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER, `keyword` TEXT NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `reading_statistic` (`date` TEXT NOT NULL, `userId` INTEGER NOT NULL, `pendingTimeSeconds` INTEGER NOT NULL, PRIMARY KEY(`date`, `userId`))",
        "CREATE TABLE IF NOT EXISTS `subscribe` (`userId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `entire` INTEGER NOT NULL, PRIMARY KEY(`userId`, `bookId`, `chapterId`))",
        "CREATE TABLE IF NOT EXISTS `payment_order` (`skuId` TEXT NOT NULL, `id` TEXT NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `price` REAL NOT NULL, `createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `statusDesc` TEXT NOT NULL, `expiryTime` INTEGER NOT NULL, `channel` TEXT NOT NULL, `orderType` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, PRIMARY KEY(`skuId`, `channel`))",
        "CREATE TABLE IF NOT EXISTS `PopupActEntity` (`id` INTEGER NOT NULL, `popPosition` INTEGER NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `image` TEXT NOT NULL, `url` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `icon` TEXT NOT NULL, `cancelRectF` TEXT NOT NULL, `confirmRectF` TEXT NOT NULL, `displayTime` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `user_action_show_time` (`id` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, `floatDialogClose` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `bookmark` (`id` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `markDesc` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `platform` TEXT NOT NULL, `page` TEXT NOT NULL, `pageTitle` TEXT NOT NULL, `desc` TEXT NOT NULL, `reward` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, `totalNum` INTEGER NOT NULL DEFAULT 0, `versionId` INTEGER NOT NULL DEFAULT 0, `pageId` INTEGER NOT NULL DEFAULT 0, `advertisType` INTEGER NOT NULL DEFAULT 0, `nextAdIntervalTime` INTEGER NOT NULL DEFAULT 0, `loopUnit` TEXT NOT NULL DEFAULT '', `loopNum` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`page`, `userId`))",
        "CREATE TABLE IF NOT EXISTS `book_shelf` (`userId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `bookStatus` INTEGER NOT NULL, `bookUpdate` INTEGER NOT NULL, `bookChapters` INTEGER NOT NULL, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `isGive` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `vert` TEXT, `horz` TEXT DEFAULT '', `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `tId` TEXT NOT NULL, `folderName` TEXT NOT NULL, `orderFile` REAL NOT NULL, `order` REAL NOT NULL, `top` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `bookUpdateState` INTEGER NOT NULL, `bookChecked` INTEGER NOT NULL DEFAULT 0, `totalPv` TEXT NOT NULL DEFAULT '', `sourceTotalPv` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`tId`, `bookId`, `folderName`, `userId`))",
        "CREATE TABLE IF NOT EXISTS `download` (`userId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `vert` TEXT, `horz` TEXT DEFAULT '', `downloadState` INTEGER NOT NULL, `downloadedChapterNum` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `downloadingChapterNum` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`bookId`, `userId`))",
        "CREATE TABLE IF NOT EXISTS `read_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `chapterIndex` INTEGER NOT NULL, `chapterCount` INTEGER NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `read_position` (`chapterId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `size` INTEGER NOT NULL, PRIMARY KEY(`chapterId`))"
    };

    /**
     * The owning Room database. onOpen writes the opened connection into it and starts its
     * tracker, so the delegate has to be built with the same database it serves.
     */
    private final RoomDatabase database;
    /**
     * Final for the life of the delegate. version(), createAllTables and dropAllTables all switch
     * on it, so they agree on which schema is in use.
     */
    private final int selector;

    /**
     * Defaults to selector 0, the main database at schema version 33.
     */
    public t_2(RoomDatabase database) {
        this(database, 0);
    }

    /**
     * version(selector) is evaluated before super runs. A selector such as 4 therefore throws
     * IllegalArgumentException before any field is set, and no delegate is made.
     */
    public t_2(RoomDatabase database, int selector) {
        super(version(selector));
        this.database = database;
        this.selector = selector;
    }

    /**
     * Maps a selector to the schema version handed to Room's open helper. 0 gives 33, and 1, 2, 3
     * and 5 each give 1. Any other value, including 4 or a negative number, throws.
     */
    private static int version(int selector) {
        switch (selector) {
            case 0:
                return 33;
            case 1:
            case 2:
            case 3:
            case 5:
                return 1;
            default:
                throw new IllegalArgumentException("No schema for database selector " + selector);
        }
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Every statement here uses IF NOT EXISTS. Running it on a database that already holds
        // these tables leaves them and their rows as they are, without adding or changing any
        // columns.
        switch (selector) {
            case 0:
                // Runs each CREATE in array order. None of these tables declares a foreign key, so
                // the order does not matter for creation.
                for (String sql : MAIN_TABLES) {
                    db.execSQL(sql);
                }
                // The unique index allows at most one bookmark row per user for a given book,
                // chapter and position. A second insert with the same four values fails with a
                // constraint error unless the insert names a conflict strategy.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS bookmarkIndex on bookmark (bookId, chapterId, chapterPosition, userId)");
                // The views come after the tables because they select from library, book and
                // book_shelf. This inner join keeps only books that have a library row.
                db.execSQL("CREATE VIEW IF NOT EXISTS `extend_book` AS select * from library inner join book on library.bookId =book.bookId");
                // The left outer join keeps every shelf row. A shelf book with no library row for
                // the same user (uid) comes back with null library columns.
                db.execSQL("CREATE VIEW IF NOT EXISTS `extend_book_shelf` AS select * from book_shelf left outer join library on book_shelf.bookId = library.bookId and book_shelf.userId = library.uid");
                break;
            case 5:
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_keyword_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT NOT NULL)");
                // With this unique index the same keyword cannot be stored twice. A plain insert
                // of a repeated keyword fails unless the insert replaces or ignores on conflict.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_keyword_history_keyword` ON `search_keyword_history` (`keyword`)");
                // There is no unique index on bookId, so the same book can appear in several rows,
                // each with its own autoincrement id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_book_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookId` INTEGER NOT NULL)");
                break;
            case 2:
                // Same columns and key as the main database's ads_config, so there is one row per
                // (page, userId) pair.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `platform` TEXT NOT NULL, `page` TEXT NOT NULL, `pageTitle` TEXT NOT NULL, `desc` TEXT NOT NULL, `reward` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, `totalNum` INTEGER NOT NULL DEFAULT 0, `versionId` INTEGER NOT NULL DEFAULT 0, `pageId` INTEGER NOT NULL DEFAULT 0, `advertisType` INTEGER NOT NULL DEFAULT 0, `nextAdIntervalTime` INTEGER NOT NULL DEFAULT 0, `loopUnit` TEXT NOT NULL DEFAULT '', `loopNum` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`page`, `userId`))");
                // h5_config is keyed by id alone; userId is not part of its key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `h5_config` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `link` TEXT NOT NULL, `showNum` INTEGER NOT NULL, `displayNum` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, `showTimeMax` INTEGER NOT NULL, `clickPro` INTEGER NOT NULL, `resumePro` INTEGER NOT NULL, `rules` TEXT NOT NULL, `lastShowTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                break;
            case 3:
                db.execSQL("CREATE TABLE IF NOT EXISTS `comment_like` (`id` INTEGER NOT NULL, `like` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                break;
            // Reached only for selector 1, because the constructor refuses every selector outside
            // 0, 1, 2, 3 and 5.
            default:
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_action_show_time` (`id` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, `floatDialogClose` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        }
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Each branch drops what the matching branch of createAllTables made. Indexes such as
        // bookmarkIndex and the keyword index go away with their tables.
        switch (selector) {
            case 0:
                // The views are dropped first, so neither is left selecting from a table that is
                // already gone.
                db.execSQL("DROP VIEW IF EXISTS `extend_book`");
                db.execSQL("DROP VIEW IF EXISTS `extend_book_shelf`");
                for (String sql : MAIN_TABLES) {
                    // Takes the sixth space-separated word of each CREATE as the name, backticks
                    // included. For "CREATE TABLE IF NOT EXISTS `user` (..." index 5 is `user`. A
                    // new entry in MAIN_TABLES must keep that same prefix, or a different word is
                    // dropped.
                    db.execSQL("DROP TABLE IF EXISTS " + sql.split(" ")[5]);
                }
                break;
            case 5:
                db.execSQL("DROP TABLE IF EXISTS `search_keyword_history`");
                db.execSQL("DROP TABLE IF EXISTS `search_book_history`");
                break;
            case 2:
                db.execSQL("DROP TABLE IF EXISTS `ads_config`");
                db.execSQL("DROP TABLE IF EXISTS `h5_config`");
                break;
            case 3:
                db.execSQL("DROP TABLE IF EXISTS `comment_like`");
                break;
            default:
                // Selector 1 only, matching the default branch of createAllTables.
                db.execSQL("DROP TABLE IF EXISTS `user_action_show_time`");
        }
    }

    /**
     * Nothing runs after a fresh database is created; the schema comes from createAllTables alone.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Reports the schema as valid without reading any table, so Room accepts whatever tables
        // the file holds.
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    /**
     * Starts the invalidation tracker on the opened database, so observed queries see writes.
     */
    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // As Room's generated onOpen does: the database keeps the opened connection (mDatabase), which
        // isOpen() reads; without it the tracker never refreshes and observed queries see no writes.
        try {
            // getDeclaredField looks only at fields declared on RoomDatabase itself, not on its
            // subclasses. If the field is absent, the NoSuchFieldException becomes an
            // IllegalStateException below and the open fails.
            java.lang.reflect.Field opened = RoomDatabase.class.getDeclaredField("mDatabase");
            // Lifts Java access checks so that a non-public field can be written.
            opened.setAccessible(true);
            opened.set(database, db);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Runs after the field is set. The name carries Kotlin's mangling for an internal member,
        // which is how Java code reaches it.
        database.getInvalidationTracker().internalInit$room_runtime_release(db);
    }
}
