/*
 * Applies one fixed step of schema change to the app's SQLite database through Room's Migration
 * hook. Each instance carries a variant number, and migrate picks exactly one branch by that
 * number, ignoring the version pair handed to Migration. Most branches add columns with defaults,
 * so existing rows get filled values. The branches that change a primary key rebuild the table by
 * renaming it, creating the new one, copying rows across and dropping the old copy. Variant 10
 * also copies favourited books into the new shelf table row by row through a cursor.
 */
package app.db.migration

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * variant alone picks the schema change that runs. The version pair only goes to Migration,
 * and nothing here checks it against variant.
 */
class BookDatabaseMigration(startVersion: Int, endVersion: Int, val variant: Int) :
    Migration(startVersion, endVersion) {
    /**
     * Runs the single when branch that matches variant. Every statement goes through execSQL or
     * query on the given database, and SQLite errors such as adding a column that already exists
     * are thrown to the caller.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        when (variant) {
            0 -> {
                // NOT NULL with a default lets the column be added to a table that already holds
                // rows; each existing row reads 0.
                database.execSQL("alter table user_action_show_time add column `floatDialogClose` INTEGER NOT NULL default 0")
            }
            1 -> {
                // The default is written as the text '0' on a FLOAT column; existing books get
                // that default.
                database.execSQL("alter table book add column `score` FLOAT NOT NULL default '0'")
            }
            2 -> {
                database.execSQL("alter table book add column `bookTag` TEXT NOT NULL default ''")
            }
            3 -> {

                // Existing shelf and history operations all get uid 0, since no user can be
                // inferred here.
                database.execSQL("alter table shelf_op add column `uid` INTEGER NOT NULL default 0")
                database.execSQL("alter table history_op add column `uid` INTEGER NOT NULL default 0")

                // SQLite's ALTER TABLE cannot change a primary key, so library is rebuilt: rename,
                // create with the composite key (bookId, uid), copy rows, then drop the renamed
                // copy.
                database.execSQL("alter table library RENAME TO temp_library")
                database.execSQL("CREATE TABLE IF NOT EXISTS `library` (`bookId` INTEGER NOT NULL,`chapterId` INTEGER NOT NULL,`chapterPosition` INTEGER NOT NULL,`indexPosition` INTEGER NOT NULL,`chapterTitle` TEXT NOT NULL,`readTime` INTEGER NOT NULL,`favorite` INTEGER NOT NULL,`autoSubscribe` INTEGER NOT NULL,`favTime` INTEGER NOT NULL,`isGive` INTEGER NOT NULL,`uid` INTEGER NOT NULL DEFAULT 0,PRIMARY KEY(`bookId`,'uid'))")
                // Only the row count of this query is read; it decides which of the two copy
                // statements runs.
                val cursor = database.query("select * from user order by lastLoginTime desc")
                if (cursor.count > 0) {
                    // The comma join pairs every temp_library row with every user uid, so 3 saved
                    // books and 2 users give 6 library rows, one per (bookId, uid) key.
                    database.execSQL("insert or replace into library select bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, favorite,autoSubscribe, favTime, isGive, uid  from temp_library,(select uid from user)")
                } else {
                    // With no users, uid is left out of the column list and takes its DEFAULT 0,
                    // so each book keeps one row under uid 0.
                    database.execSQL("insert or replace into library (bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, favorite,autoSubscribe, favTime, isGive) select bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, favorite,autoSubscribe, favTime, isGive from temp_library")
                }
                // The cursor is closed before temp_library is dropped.
                cursor.close()
                database.execSQL("DROP TABLE temp_library")

                database.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`id` INTEGER NOT NULL ,`bookId` INTEGER NOT NULL,`chapterId` INTEGER NOT NULL,`chapterPosition` INTEGER NOT NULL,`indexPosition` INTEGER NOT NULL,`chapterTitle` TEXT NOT NULL,`markDesc` TEXT NOT NULL,`createTime` INTEGER NOT NULL,`userId` INTEGER NOT NULL,PRIMARY KEY(`id`))")
                // The unique index rejects a second bookmark at the same book, chapter, position
                // and user.
                database.execSQL("CREATE UNIQUE INDEX bookmarkIndex on bookmark (bookId, chapterId, chapterPosition, userId)")
            }
            4 -> {

                // Both badge columns start empty for every existing library row.
                database.execSQL("alter table library add column `badgeText` TEXT NOT NULL default ''")
                database.execSQL("alter table library add column `badgeColor` TEXT NOT NULL default ''")
                // The view is dropped and created again after library gains columns, defined as
                // library inner-joined with book on bookId.
                database.execSQL("DROP VIEW `extend_book`")
                database.execSQL("CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId =book.bookId")
            }
            5 -> {
                // page alone is the key, so ads_config holds one row per page.
                database.execSQL("CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT NOT NULL, `platform` TEXT NOT NULL, `page` TEXT NOT NULL, `pageTitle` TEXT NOT NULL, `desc` TEXT NOT NULL, `reward` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, PRIMARY KEY(`page`))")
            }
            6 -> {
                database.execSQL("ALTER table book add column `createTime` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER table book add column `copyright` TEXT NOT NULL default ''")
                database.execSQL("ALTER table book add column `isOriginal` INTEGER NOT NULL DEFAULT 0")

            }
            7 -> {
                // Dropping the table discards all stored ad settings; the new key (page, userId)
                // allows one row per page for each user.
                database.execSQL("drop table `ads_config`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `platform` TEXT NOT NULL, `page` TEXT NOT NULL, `pageTitle` TEXT NOT NULL, `desc` TEXT NOT NULL, `reward` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, PRIMARY KEY(`page`, `userId`))")
            }
            8 -> {

                // Same rebuild pattern as library: payment_order gets the key (skuId, channel).
                database.execSQL("alter table payment_order RENAME TO temp_payment_order")
                database.execSQL("CREATE TABLE IF NOT EXISTS `payment_order` (`skuId` TEXT NOT NULL, `id` TEXT NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `price` REAL NOT NULL,`createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `statusDesc` TEXT NOT NULL, `expiryTime` INTEGER NOT NULL, `channel` TEXT NOT NULL, `orderType` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, PRIMARY KEY(`skuId`,`channel`))")
                // With insert or replace, old rows sharing a skuId and channel collapse into the
                // one copied last.
                database.execSQL("insert or replace into payment_order (skuId,id,coin,premium,price,createTime,status,statusDesc,expiryTime,channel,orderType,purchaseToken) select skuId,id,coin,premium,price,createTime,status,statusDesc,expiryTime,channel,orderType,purchaseToken from temp_payment_order")
                database.execSQL("DROP TABLE temp_payment_order")
            }
            9 -> {
                database.execSQL("ALTER table book add column `ageClass` TEXT NOT NULL default ''")
            }
            10 -> {

                // Columns added to ads_config and book, and to user below, all take zero or empty
                // defaults.
                database.execSQL("ALTER table ads_config add column `totalNum` INTEGER NOT NULL default 0")
                database.execSQL("ALTER table book add column `authorHomeLink` TEXT NOT NULL default ''")
                database.execSQL("ALTER table user add column `followAuthorNumber` INTEGER NOT NULL DEFAULT 0")

                database.execSQL("ALTER table ads_config add column `versionId` INTEGER NOT NULL default 0")
                database.execSQL("ALTER table ads_config add column `pageId` INTEGER NOT NULL default 0")

                // A shelf row is keyed by tId, bookId, folderName and userId together.
                database.execSQL("CREATE TABLE IF NOT EXISTS `book_shelf` (`userId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `bookStatus` INTEGER NOT NULL, `bookUpdate` INTEGER NOT NULL, `bookChapters` INTEGER NOT NULL,`lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `isGive` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `vert` TEXT, `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `tId` TEXT NOT NULL, `folderName` TEXT NOT NULL, `orderFile` REAL NOT NULL, `order` REAL NOT NULL, `top` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `bookUpdateState` INTEGER NOT NULL, PRIMARY KEY(`tId`,`bookId`,`folderName`,`userId`))")
                // The left outer join keeps shelf rows that have no library row for the same book
                // and user; their library columns come back null.
                database.execSQL("CREATE VIEW `extend_book_shelf` AS select * from book_shelf left outer join library on book_shelf.bookId = library.bookId and book_shelf.userId = library.uid")

                //书架数据同步 用old uid
                val cursor =
                    database.query("select * from extend_book where favorite = 1 and uid = 0 order by readTime desc, favTime desc")
                // The query keeps only favourited rows under uid 0, newest read first and then
                // newest favourited, so cursor position gives shelf order.
                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {

                        // Each cursor row becomes one book_shelf row, mapping extend_book column
                        // names to the shelf's own names.
                        val values = ContentValues()
                        // The query filters on uid = 0, so userId is 0 for every copied row.
                        values.put(
                            "userId",
                            cursor.getInt(cursor.getColumnIndex("uid"))
                        )
                        values.put(
                            "sectionId",
                            cursor.getInt(cursor.getColumnIndex("sectionId"))
                        )
                        // The book's status column feeds bookStatus.
                        values.put(
                            "bookStatus",
                            cursor.getInt(cursor.getColumnIndex("status"))
                        )
                        // Timestamps are read with getLong; the int columns use getInt.
                        values.put(
                            "bookUpdate",
                            cursor.getLong(cursor.getColumnIndex("bookUpdateTime"))
                        )
                        values.put(
                            "bookChapters",
                            cursor.getInt(cursor.getColumnIndex("chapterCount"))
                        )
                        values.put(
                            "lastChapterId",
                            cursor.getInt(cursor.getColumnIndex("lastChapterId"))
                        )
                        values.put(
                            "lastChapterTitle",
                            cursor.getString(cursor.getColumnIndex("lastChapterTitle"))
                        )
                        values.put(
                            "isGive",
                            cursor.getInt(cursor.getColumnIndex("isGive"))
                        )
                        // bookId is kept in a local because it is stored twice: as bookId and, as
                        // text, as tId.
                        val bookId = cursor.getInt(cursor.getColumnIndex("bookId"))
                        values.put("bookId", bookId)
                        values.put(
                            "bookName",
                            cursor.getString(cursor.getColumnIndex("name"))
                        )
                        values.put(
                            "subClassName",
                            cursor.getString(cursor.getColumnIndex("subcategory"))
                        )
                        values.put(
                            "vert",
                            cursor.getString(cursor.getColumnIndex("vert"))
                        )
                        values.put(
                            "badgeText",
                            cursor.getString(cursor.getColumnIndex("badgeText"))
                        )
                        values.put(
                            "badgeColor",
                            cursor.getString(cursor.getColumnIndex("badgeColor"))
                        )
                        // tId is the book id as text, and an empty folderName files the book at
                        // the shelf's top level rather than in a folder.
                        values.put("tId", bookId.toString())
                        values.put("folderName", "")
                        // Rows earlier in the cursor get larger values: with 3 rows, positions 0,
                        // 1 and 2 give 3, 2 and 1.
                        values.put("orderFile", (cursor.count - cursor.position).toFloat())
                        // order gets the same value as orderFile.
                        values.put("'order'", (cursor.count - cursor.position).toFloat())
                        // No migrated book starts pinned.
                        values.put("top", 0)
                        // The shelf entry's creation time is the time the book was favourited.
                        values.put(
                            "createTime",
                            cursor.getLong(cursor.getColumnIndex("favTime"))
                        )
                        values.put(
                            "bookUpdateState",
                            cursor.getInt(cursor.getColumnIndex("bookUpdateState"))
                        )
                        // CONFLICT_NONE adds no conflict clause to the insert.
                        database.insert(
                            "book_shelf",
                            SQLiteDatabase.CONFLICT_NONE,
                            values
                        )
                    }
                }
                // The cursor is closed on both paths, including when it had no rows.
                cursor.close()
            }
            11 -> {
                // Existing library rows get firstChapterId 0.
                database.execSQL("ALTER table library add column `firstChapterId` INTEGER NOT NULL default 0")
            }
            12 -> {
                // download is keyed by book and user together, so each user has at most one
                // download record per book.
                database.execSQL("CREATE TABLE IF NOT EXISTS `download` (`userId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `vert` TEXT, `downloadState` INTEGER NOT NULL, `downloadedChapterNum` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`bookId`,'userId'))")
            }
            13 -> {
                // downloadingChapterNum starts at 0 for existing downloads.
                database.execSQL("ALTER table download add column `downloadingChapterNum` INTEGER NOT NULL default 0")
            }
            14 -> {
                // Existing users get user_identity 2 rather than 0.
                database.execSQL("ALTER table user add column `user_identity` INTEGER NOT NULL DEFAULT 2")
            }
            15 -> {
                // totalPv is text on book, with default '0'.
                database.execSQL("ALTER table book add column `totalPv` TEXT NOT NULL default '0'")
            }
            16 -> {
                // Existing books get vipBookLabel 0.
                database.execSQL("ALTER table book add column `vipBookLabel` INTEGER NOT NULL default 0")
            }
            17 -> {
                // Both ad columns default to 0 for stored ad settings.
                database.execSQL("ALTER table ads_config add column `advertisType` INTEGER NOT NULL default 0")
                database.execSQL("ALTER table ads_config add column `nextAdIntervalTime` INTEGER NOT NULL default 0")
            }
            18 -> {
                // Existing books get bookVip 0.
                database.execSQL("ALTER table book add column `bookVip` INTEGER NOT NULL default 0")
            }
            19 -> {
                // loopUnit starts empty and loopNum at 0.
                database.execSQL("ALTER table ads_config add column `loopUnit` TEXT NOT NULL default ''")
                database.execSQL("ALTER table ads_config add column `loopNum` INTEGER NOT NULL default 0")
            }
            20 -> {
                // Existing books get isVipPreempt 0.
                database.execSQL("alter table book add column `isVipPreempt` INTEGER NOT NULL default 0")
            }
            21 -> {
                // horz has no NOT NULL here, so it may hold null; added rows that omit it get an
                // empty string.
                database.execSQL("ALTER table book add column `horz` TEXT default ''")
                database.execSQL("ALTER table book_shelf add column `horz` TEXT default ''")
                database.execSQL("ALTER table download add column `horz` TEXT default ''")
            }
            22 -> {

                // Both short-story flags start at 0.
                database.execSQL("alter table user add column `user_short_story` INTEGER NOT NULL default 0")
                database.execSQL("alter table book add column `isShortStory` INTEGER NOT NULL DEFAULT 0")
            }
            23 -> {

                // New shelf columns default to 0 or empty; totalPv is text here with an empty
                // default.
                database.execSQL("alter table book_shelf add column `bookChecked` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("alter table book_shelf add column `totalPv` TEXT NOT NULL default ''")
                database.execSQL("alter table book_shelf add column `sourceTotalPv` INTEGER NOT NULL DEFAULT 0")
            }
            24 -> {
                // Existing library rows get userId 0 and indexPosition 0.
                database.execSQL("alter table library add column `userId` INTEGER NOT NULL default 0")
                database.execSQL("alter table library add column `indexPosition` INTEGER NOT NULL default 0")
                // history_op is created only if it does not exist yet; its single INTEGER primary
                // key makes id the rowid, so SQLite assigns it when an insert leaves it null.
                database.execSQL("CREATE TABLE IF NOT EXISTS `history_op` (`id` INTEGER, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL,`readTime` INTEGER NOT NULL,PRIMARY KEY(`id`))")
            }
            25 -> {
                // PopupActEntity is keyed by id alone.
                database.execSQL("CREATE TABLE IF NOT EXISTS `PopupActEntity` (`id` INTEGER NOT NULL, `popPosition` INTEGER NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `image` TEXT NOT NULL, `url` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `icon` TEXT NOT NULL, `cancelRectF` TEXT NOT NULL, `confirmRectF` TEXT NOT NULL, `displayTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")

            }
            26 -> {
                // favTime is added before the view is rebuilt, so the recreated extend_book view
                // is built over library with that column.
                database.execSQL("alter table library add column `favTime` INTEGER NOT NULL default 0")
                database.execSQL("DROP VIEW `extend_book`")
                database.execSQL("CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId =book.bookId")
            }
            27 -> {
                // Existing library rows get isGive 0.
                database.execSQL("alter table library add column `isGive` INTEGER NOT NULL default 0")
            }
            else -> {
                // Any variant not matched above, including negative numbers and numbers above 27,
                // runs this branch.
                database.execSQL("alter table user add column `dedicated_premium` INTEGER NOT NULL default 0")
                database.execSQL("CREATE TABLE IF NOT EXISTS `user_action_show_time` (`id` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")

            }
        }
    }
}
