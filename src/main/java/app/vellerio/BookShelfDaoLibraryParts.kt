// Left out of the build (listed in build/pending.txt): blocks of the first commit's BookShelfDao.kt
// that the project does not reach (library internals merged into it, or another version),
// or lines it replaced when BookShelfDao was mended, kept here verbatim.

// BookShelfDao.kt, first commit lines 68-70
   * The statement runs between c() and k(). p() is reached only when M() returns without throwing,
   * and k() runs either way. The outer finally passes the statement back through d() even when c()
   * itself throws.

// BookShelfDao.kt, first commit lines 117-120
    __db.b()
    /**
     * The values go to the statement by position, value at 1 and id at 2, so if the order of these
     * two fields in the statement's SQL changes, these indexes have to change with it.
     */
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateFileOrderValue.a()
    _stmt.d(1, value)
    /**
     * id is widened with toLong(), which is exact for every Int; for example, 42 stays 42 and -1
     * stays -1.
     */
    _stmt.n(2, id.toLong())

// BookShelfDao.kt, first commit lines 144-146
    _statement.n(_argIndex, userId.toLong())
    /**
     * userId has already been handed over at _argIndex at this point, so the argument is in place
     * before the cursor is opened on the next line.
     */
    __db.b()
    val _cursor: Cursor = DbUtil.query(__db, _statement, false)

// BookShelfDao.kt, first commit lines 148-172
      val _cursorIndexOfUserId: Int = v_2.t(_cursor, "userId")
      /**
       * Each index comes from passing the cursor and a literal column name to v_2.t. A column
       * renamed in the schema has to be renamed in these strings, whatever the local variable is
       * called.
       */
      val _cursorIndexOfSectionId: Int = v_2.t(_cursor, "sectionId")
      /**
       * The variable named for Status reads the column "bookStatus". Only the string has to match
       * the schema.
       */
      val _cursorIndexOfStatus: Int = v_2.t(_cursor, "bookStatus")
      val _cursorIndexOfBookUpdate: Int = v_2.t(_cursor, "bookUpdate")
      val _cursorIndexOfBookChapters: Int = v_2.t(_cursor, "bookChapters")
      val _cursorIndexOfLastChapterId: Int = v_2.t(_cursor, "lastChapterId")
      val _cursorIndexOfLastChapterTitle: Int = v_2.t(_cursor, "lastChapterTitle")
      val _cursorIndexOfIsGive: Int = v_2.t(_cursor, "isGive")
      val _cursorIndexOfBookId: Int = v_2.t(_cursor, "bookId")
      /**
       * The variable named for Name reads the column "bookName", not "name", so it lines up with
       * the bookName column in every copy of this list.
       */
      val _cursorIndexOfName: Int = v_2.t(_cursor, "bookName")
      val _cursorIndexOfSubClassName: Int = v_2.t(_cursor, "subClassName")
      val _cursorIndexOfBadgeText: Int = v_2.t(_cursor, "badgeText")
      val _cursorIndexOfBadgeColor: Int = v_2.t(_cursor, "badgeColor")
      val _cursorIndexOfTId: Int = v_2.t(_cursor, "tId")
      val _cursorIndexOfFolderName: Int = v_2.t(_cursor, "folderName")
      val _cursorIndexOfOrderFile: Int = v_2.t(_cursor, "orderFile")
      val _cursorIndexOfOrder: Int = v_2.t(_cursor, "order")
      val _cursorIndexOfTop: Int = v_2.t(_cursor, "top")
      val _cursorIndexOfCreateTime: Int = v_2.t(_cursor, "createTime")
      val _cursorIndexOfBookUpdateState: Int = v_2.t(_cursor, "bookUpdateState")
      val _cursorIndexOfBookChecked: Int = v_2.t(_cursor, "bookChecked")
      val _cursorIndexOfTotalPv: Int = v_2.t(_cursor, "totalPv")
      val _cursorIndexOfSourceTotalPv: Int = v_2.t(_cursor, "sourceTotalPv")
      val _cursorIndexOfVert: Int = v_2.t(_cursor, "vert")
      /**
       * All 25 names here have to be kept in step with the column names of the table being
       * queried.
       */
      val _cursorIndexOfHorz: Int = v_2.t(_cursor, "horz")

// BookShelfDao.kt, first commit lines 275-277
    _statement.n(_argIndex, userId.toLong())
    /**
     * This is the same order as the block above: userId at _argIndex first, then __db.b(), then
     * the query.
     */
    __db.b()
    val _cursor: Cursor = DbUtil.query(__db, _statement, false)

// BookShelfDao.kt, first commit lines 279-303
      val _cursorIndexOfUserId: Int = v_2.t(_cursor, "userId")
      /**
       * This list repeats the earlier one name for name. The file holds four identical copies, so
       * a column change has to be made in all four.
       */
      val _cursorIndexOfSectionId: Int = v_2.t(_cursor, "sectionId")
      val _cursorIndexOfStatus: Int = v_2.t(_cursor, "bookStatus")
      val _cursorIndexOfBookUpdate: Int = v_2.t(_cursor, "bookUpdate")
      val _cursorIndexOfBookChapters: Int = v_2.t(_cursor, "bookChapters")
      val _cursorIndexOfLastChapterId: Int = v_2.t(_cursor, "lastChapterId")
      val _cursorIndexOfLastChapterTitle: Int = v_2.t(_cursor, "lastChapterTitle")
      val _cursorIndexOfIsGive: Int = v_2.t(_cursor, "isGive")
      val _cursorIndexOfBookId: Int = v_2.t(_cursor, "bookId")
      val _cursorIndexOfName: Int = v_2.t(_cursor, "bookName")
      val _cursorIndexOfSubClassName: Int = v_2.t(_cursor, "subClassName")
      val _cursorIndexOfBadgeText: Int = v_2.t(_cursor, "badgeText")
      val _cursorIndexOfBadgeColor: Int = v_2.t(_cursor, "badgeColor")
      val _cursorIndexOfTId: Int = v_2.t(_cursor, "tId")
      val _cursorIndexOfFolderName: Int = v_2.t(_cursor, "folderName")
      val _cursorIndexOfOrderFile: Int = v_2.t(_cursor, "orderFile")
      val _cursorIndexOfOrder: Int = v_2.t(_cursor, "order")
      val _cursorIndexOfTop: Int = v_2.t(_cursor, "top")
      val _cursorIndexOfCreateTime: Int = v_2.t(_cursor, "createTime")
      val _cursorIndexOfBookUpdateState: Int = v_2.t(_cursor, "bookUpdateState")
      val _cursorIndexOfBookChecked: Int = v_2.t(_cursor, "bookChecked")
      val _cursorIndexOfTotalPv: Int = v_2.t(_cursor, "totalPv")
      val _cursorIndexOfSourceTotalPv: Int = v_2.t(_cursor, "sourceTotalPv")
      val _cursorIndexOfVert: Int = v_2.t(_cursor, "vert")
      val _cursorIndexOfHorz: Int = v_2.t(_cursor, "horz")

// BookShelfDao.kt, first commit lines 395-397
    _statement.n(_argIndex, userId.toLong())
    /**
     * The same argument-then-query order is kept here. No list of column indexes follows in this
     * block, unlike the two before it.
     */
    __db.b()
    val _cursor: Cursor = DbUtil.query(__db, _statement, false)

// BookShelfDao.kt, first commit lines 420-422
    _statement.n(_argIndex, userId.toLong())
    /**
     * The order matches the block above. userId is again the value passed at _argIndex.
     */
    __db.b()
    val _cursor: Cursor = DbUtil.query(__db, _statement, false)

// BookShelfDao.kt, first commit lines 444-446
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.a(0, _sql)
    /**
     * This block passes no userId and no other argument before the query runs, and 0 is given
     * together with _sql. This differs from the userId-based blocks around it.
     */
    __db.b()
    val _cursor: Cursor = DbUtil.query(__db, _statement, false)

// BookShelfDao.kt, first commit lines 448-472
      val _cursorIndexOfUserId: Int = v_2.t(_cursor, "userId")
      /**
       * This is the third copy of the 25 column names. Every string has to match the other copies,
       * and "order" and "top" in particular have to keep their exact spelling.
       */
      val _cursorIndexOfSectionId: Int = v_2.t(_cursor, "sectionId")
      val _cursorIndexOfStatus: Int = v_2.t(_cursor, "bookStatus")
      val _cursorIndexOfBookUpdate: Int = v_2.t(_cursor, "bookUpdate")
      val _cursorIndexOfBookChapters: Int = v_2.t(_cursor, "bookChapters")
      val _cursorIndexOfLastChapterId: Int = v_2.t(_cursor, "lastChapterId")
      val _cursorIndexOfLastChapterTitle: Int = v_2.t(_cursor, "lastChapterTitle")
      val _cursorIndexOfIsGive: Int = v_2.t(_cursor, "isGive")
      val _cursorIndexOfBookId: Int = v_2.t(_cursor, "bookId")
      val _cursorIndexOfName: Int = v_2.t(_cursor, "bookName")
      val _cursorIndexOfSubClassName: Int = v_2.t(_cursor, "subClassName")
      val _cursorIndexOfBadgeText: Int = v_2.t(_cursor, "badgeText")
      val _cursorIndexOfBadgeColor: Int = v_2.t(_cursor, "badgeColor")
      val _cursorIndexOfTId: Int = v_2.t(_cursor, "tId")
      val _cursorIndexOfFolderName: Int = v_2.t(_cursor, "folderName")
      val _cursorIndexOfOrderFile: Int = v_2.t(_cursor, "orderFile")
      val _cursorIndexOfOrder: Int = v_2.t(_cursor, "order")
      val _cursorIndexOfTop: Int = v_2.t(_cursor, "top")
      val _cursorIndexOfCreateTime: Int = v_2.t(_cursor, "createTime")
      val _cursorIndexOfBookUpdateState: Int = v_2.t(_cursor, "bookUpdateState")
      val _cursorIndexOfBookChecked: Int = v_2.t(_cursor, "bookChecked")
      val _cursorIndexOfTotalPv: Int = v_2.t(_cursor, "totalPv")
      val _cursorIndexOfSourceTotalPv: Int = v_2.t(_cursor, "sourceTotalPv")
      val _cursorIndexOfVert: Int = v_2.t(_cursor, "vert")
      val _cursorIndexOfHorz: Int = v_2.t(_cursor, "horz")

// BookShelfDao.kt, first commit lines 563-565
    _statement.n(_argIndex, userId.toLong())
    /**
     * userId is converted with toLong() and passed at _argIndex before __db.b() and the query.
     */
    __db.b()
    val _cursor: Cursor = DbUtil.query(__db, _statement, false)

// BookShelfDao.kt, first commit lines 598-600
    _statement.d(_argIndex, tId)
    /**
     * Here the argument is tId, and it goes to d() without a Long conversion, unlike the userId
     * blocks, which use n() with toLong().
     */
    __db.b()
    val _cursor: Cursor = DbUtil.query(__db, _statement, false)

// BookShelfDao.kt, first commit lines 602-626
      val _cursorIndexOfUserId: Int = v_2.t(_cursor, "userId")
      /**
       * This is the fourth and last copy of the column list, read after a query whose argument is
       * tId rather than userId.
       */
      val _cursorIndexOfSectionId: Int = v_2.t(_cursor, "sectionId")
      val _cursorIndexOfStatus: Int = v_2.t(_cursor, "bookStatus")
      val _cursorIndexOfBookUpdate: Int = v_2.t(_cursor, "bookUpdate")
      val _cursorIndexOfBookChapters: Int = v_2.t(_cursor, "bookChapters")
      val _cursorIndexOfLastChapterId: Int = v_2.t(_cursor, "lastChapterId")
      val _cursorIndexOfLastChapterTitle: Int = v_2.t(_cursor, "lastChapterTitle")
      val _cursorIndexOfIsGive: Int = v_2.t(_cursor, "isGive")
      val _cursorIndexOfBookId: Int = v_2.t(_cursor, "bookId")
      val _cursorIndexOfName: Int = v_2.t(_cursor, "bookName")
      val _cursorIndexOfSubClassName: Int = v_2.t(_cursor, "subClassName")
      val _cursorIndexOfBadgeText: Int = v_2.t(_cursor, "badgeText")
      val _cursorIndexOfBadgeColor: Int = v_2.t(_cursor, "badgeColor")
      val _cursorIndexOfTId: Int = v_2.t(_cursor, "tId")
      val _cursorIndexOfFolderName: Int = v_2.t(_cursor, "folderName")
      val _cursorIndexOfOrderFile: Int = v_2.t(_cursor, "orderFile")
      val _cursorIndexOfOrder: Int = v_2.t(_cursor, "order")
      val _cursorIndexOfTop: Int = v_2.t(_cursor, "top")
      val _cursorIndexOfCreateTime: Int = v_2.t(_cursor, "createTime")
      val _cursorIndexOfBookUpdateState: Int = v_2.t(_cursor, "bookUpdateState")
      val _cursorIndexOfBookChecked: Int = v_2.t(_cursor, "bookChecked")
      val _cursorIndexOfTotalPv: Int = v_2.t(_cursor, "totalPv")
      val _cursorIndexOfSourceTotalPv: Int = v_2.t(_cursor, "sourceTotalPv")
      val _cursorIndexOfVert: Int = v_2.t(_cursor, "vert")
      val _cursorIndexOfHorz: Int = v_2.t(_cursor, "horz")

// BookShelfDao.kt, first commit lines 732-734
    __db.b()
    /**
     * The statement is taken from __preparedStmtOfUpdateAutoOrderFlow, and its values are then
     * given at positions 1 to 4 in order.
     */
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateAutoOrderFlow.a()
    /**
     * bookId fills position 1 as a Long. Widening from Int is exact, so for example 1001 stays
     * 1001.
     */
    _stmt.n(1, bookId.toLong())

// BookShelfDao.kt, first commit lines 737-739
    _stmt.g(2, orderFile.toDouble())
    /**
     * orderFile (position 2) and order (position 3) are converted to Double. Every Int fits
     * exactly in a Double, so 7 becomes 7.0 with no rounding.
     */
    _stmt.g(3, order.toDouble())
    /**
     * accountId goes last, at position 4, so it comes after the three values that describe the
     * book.
     */
    _stmt.n(4, accountId.toLong())

// BookShelfDao.kt, first commit lines 758-762
    __db.b()
    /**
     * The values for this statement go at positions 1 to 3: vert, then bookId, then accountId.
     */
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateVert.a()
    /**
     * vert is converted to Double before it is passed. For an Int this is exact; for example, 3
     * becomes 3.0.
     */
    _stmt.g(1, vert.toDouble())
    _stmt.d(2, bookId)
    /**
     * accountId is widened to Long at the last position, 3. This matches the pattern where
     * accountId always takes the final index in these update blocks.
     */
    _stmt.n(3, accountId.toLong())

// BookShelfDao.kt, first commit lines 781-785
    __db.b()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateHorz.a()
    _stmt.g(1, vert.toDouble())
    _stmt.d(2, bookId)
    _stmt.n(3, accountId.toLong())

// BookShelfDao.kt, first commit lines 804-809
    __db.b()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateCoverV.a()
    _stmt.g(1, bookId.toDouble())
    _stmt.d(2, vert)
    _stmt.d(3, horz)
    _stmt.n(4, accountId.toLong())

// BookShelfDao.kt, first commit lines 828-830
    __db.b()
    /**
     * __db.b() runs before the statement is taken, the same order every update block in this file
     * keeps.
     */
    val _stmt: SupportSQLiteStatement = __preparedStmtOfClear.a()
    /**
     * accountId is the only value passed, at position 1, and it is widened with toLong() like the
     * other account and user ids here.
     */
    _stmt.n(1, accountId.toLong())

