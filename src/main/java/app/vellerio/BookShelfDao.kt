/*
 * Reads and writes rows of the book_shelf table through a Room database object for one user id at
 * a time, with rows of userId <= 0 read by a separate query. Reads bind the user id into a pooled
 * RoomSQLiteQuery and open a cursor. They turn each row into a BookInfo, applying the same null
 * defaults and cover rule every time, then close the cursor and release the query in a finally
 * block. Writes acquire a statement from one of the fields built in init, bind values by position,
 * and run it inside a beginTransaction/setTransactionSuccessful/endTransaction sequence before
 * handing it back through release(). The short forwarding methods and the db/database properties
 * only delegate, so every database access ends in one of the longer methods below, each of which
 * first calls assertNotSuspendingTransaction() and then blocks the calling thread.
 */
package app.vellerio

import androidx.room.util.getColumnIndexOrThrow
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.model.b_2
import com.elritix.data.database.AppDatabase_Impl
import nb.BookCover
import model.BookInfo

/**
 * Every statement field is built from the one database object passed in here, so each write works
 * against the same object that __db holds and shares its transaction calls.
 */
class BookShelfDao(database: AppDatabase_Impl) {
  /**
   * Assigned once in init and read by every query, transaction call and guard call in this class.
   */
  val __db: AppDatabase_Impl

  /**
   * Used only by insert(), which wraps the single call on it in a transaction.
   */
  val __insertionAdapterOfBookInfo: b_2

  /**
   * Used by updateOrderValue(), which binds order at index 1 and bookId at index 2.
   */
  val __preparedStmtOfUpdateOrderValue: BookShelfQuery

  /**
   * Used by updateFileOrderValue(), which binds a string value at index 1 and an id at index 2.
   */
  val __preparedStmtOfUpdateFileOrderValue: BookShelfQuery

  val __updateAdapterOfBookInfo: AppSqlQuery

  /**
   * Used by clear(), which binds the account id as its only value.
   */
  val __preparedStmtOfClear: BookShelfQuery

  /**
   * Used by deleteAll(), which binds nothing before executing.
   */
  val __preparedStmtOfDeleteAll: BookShelfQuery

  /**
   * Used by updateFileAndOrder(), which binds four values in the order bookId, orderFile, order,
   * accountId.
   */
  val __preparedStmtOfUpdateAutoOrderFlow: BookShelfQuery

  /**
   * Used by updateHorz(), which binds a Float, a String and an Int in that order.
   */
  val __preparedStmtOfUpdateHorz: BookShelfQuery

  /**
   * Used by updateCoverV(), which binds a Float followed by two Strings and an Int.
   */
  val __preparedStmtOfUpdateCoverV: BookShelfQuery

  /**
   * Used by updateVert(), which binds in the same order as updateHorz() but into its own
   * statement.
   */
  val __preparedStmtOfUpdateVert: BookShelfQuery

  /**
   * No method in this class executes it; it is handed out through updateFolderOrderStatement, so
   * the code that takes it must acquire, bind and release it itself.
   */
  val __preparedStmtOfUpdateOrderFlow: BookShelfQuery

  val __preparedStmtOfUpdateOriginLastRead: BookShelfQuery

  /**
   * Kotlin runs this block and the property initializers in textual order, so every val declared
   * without an initializer above must be assigned here before any initializer further down reads
   * it.
   */
  init {
    this.__db = database
    this.__insertionAdapterOfBookInfo = b_2(database, 13)
    // Some statements are constructed here but never kept
    BookShelfQuery(database, 23)
    BookShelfQuery(database, 24)
    BookShelfQuery(database, 25)
    BookShelfQuery(database, 26)
    this.__preparedStmtOfUpdateOrderValue = BookShelfQuery(database, 27)
    this.__preparedStmtOfUpdateFileOrderValue = BookShelfQuery(database, 28)
    BookShelfQuery(database, 29)
    this.__updateAdapterOfBookInfo = AppSqlQuery(database, 0)
    this.__preparedStmtOfClear = BookShelfQuery(database, 13)
    this.__preparedStmtOfDeleteAll = BookShelfQuery(database, 14)
    this.__preparedStmtOfUpdateAutoOrderFlow = BookShelfQuery(database, 15)
    this.__preparedStmtOfUpdateHorz = BookShelfQuery(database, 16)
    this.__preparedStmtOfUpdateCoverV = BookShelfQuery(database, 17)
    this.__preparedStmtOfUpdateVert = BookShelfQuery(database, 18)
    this.__preparedStmtOfUpdateOrderFlow = BookShelfQuery(database, 19)
    BookShelfQuery(database, 20)
    this.__preparedStmtOfUpdateOriginLastRead = BookShelfQuery(database, 21)
    BookShelfQuery(database, 22)
  }

  // Deletes one book of a user from the shelf; binds bookId, then userId.
  val deleteStatement: BookShelfQuery = BookShelfQuery(__db, 27)

  /**
   * db and database both return __db itself, so code that holds either alias begins and ends
   * transactions on the same object this DAO uses.
   */
  val db: AppDatabase_Impl
    get() = __db

  // The same database, statement and queries under the names the folder and reorder tasks use.
  val database: AppDatabase_Impl
    get() = __db

  /**
   * Hands out the statement object itself rather than a bound copy; the caller has to follow the
   * acquire, bind, execute and release order that the update methods below use.
   */
  val updateFolderOrderStatement: BookShelfQuery
    get() = __preparedStmtOfUpdateOrderFlow

  /**
   * Forwards to getOrModifyMaxOrder(), so a user with no books gets whatever getFloat() returns
   * for the NULL that max() yields over no rows.
   */
  fun getMaxOrder(userId: Int): Float = getOrModifyMaxOrder(userId)

  /**
   * Forwards to insert(), so the write runs inside its own transaction.
   */
  fun insertBook(bookInfo: BookInfo) = insert(bookInfo)

  /**
   * order is bound at index 1 of the vert statement, tId at index 2 and userId at index 3.
   */
  fun updateVertByBook(order: Float, tId: String, userId: Int) = updateVert(order, tId, userId)

  /**
   * orderFile goes to index 1 of the horz statement, tId to index 2 and userId to index 3, through
   * updateHorz()'s parameters named vert, bookId and accountId.
   */
  fun updateHorzByBook(orderFile: Float, tId: String, userId: Int) = updateHorz(orderFile, tId, userId)

  /**
   * Binding by position in updateCoverV() puts order at index 1, tId at 2, folderName at 3 and
   * userId at 4, whatever names updateCoverV() gives those parameters.
   */
  fun updateCoverByBook(order: Float, tId: String, folderName: String, userId: Int) =
    updateCoverV(order, tId, folderName, userId)

  /**
   * Forwards to getBookShelfByOrder(): only rows with bookId > 0, sorted by orderFile from highest
   * to lowest.
   */
  fun getBooksOrderedByFile(userId: Int): ArrayList<BookInfo> = getBookShelfByOrder(userId)

  /**
   * Forwards to getBookShelf(): every row of the user, including rows with bookId <= 0, sorted by
   * `order` from highest to lowest.
   */
  fun getBooksOrderedByUser(userId: Int): ArrayList<BookInfo> = getBookShelf(userId)

  /**
   * The statement runs between beginTransaction() and endTransaction(). setTransactionSuccessful()
   * is reached only when executeUpdateDelete() returns without throwing, and endTransaction() runs
   * either way. The outer finally passes the statement back through release() even when
   * beginTransaction() itself throws.
   */
  public fun deleteAll() {
    // Room's guard against running this blocking call from inside a suspending transaction's
    // context; it throws before any statement is taken, so nothing then needs to be released.
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
    try {
      __db.beginTransaction()
      try {
        // The row count that executeUpdateDelete() returns is dropped, so an already empty table
        // ends the call the same way as a full one.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt)
    }
  }

  /**
   * Values are bound before the try block, so they are already in place when the transaction
   * begins; index 1 gets order and index 2 gets bookId, the reverse of the parameter order.
   */
  public fun updateOrderValue(bookId: Int, order: Int) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateOrderValue.acquire()
    // Int widens to Long without loss, so a negative order such as -3 is bound as -3.
    _stmt.bindLong(1, order.toLong())
    _stmt.bindLong(2, bookId.toLong())
    try {
      __db.beginTransaction()
      try {
        // A bookId that matches no row changes nothing, and the transaction still commits.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateOrderValue.release(_stmt)
    }
  }

  /**
   * The string goes to index 1 and the id to index 2; both are bound before the transaction begins
   * and stay on the statement until release() takes it back.
   */
  public fun updateFileOrderValue(id: Int, value: String) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateFileOrderValue.acquire()
    _stmt.bindString(1, value)
    _stmt.bindLong(2, id.toLong())
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateFileOrderValue.release(_stmt)
    }
  }

  /**
   * Returns the user's books with bookId > 0, mapped one BookInfo per row; an empty result is an
   * empty list, never null.
   */
  public fun getBookShelfByOrder(userId: Int): ArrayList<BookInfo> {
    // Sorts by orderFile descending, so rows with orderFile 3.0, 1.5 and 2.0 come back as 3.0,
    // 2.0, 1.5; rows with bookId 0 or below are left out.
    val _sql: String = "select * from book_shelf where userId=? and bookId > 0 order by orderFile desc"
    // Room takes a pooled query object sized for one argument; the count has to match the single ?
    // in the SQL, and the finally block hands the object back through release().
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, userId.toLong())
    __db.assertNotSuspendingTransaction()
    // maybeCopy is false, so the live cursor is returned, and no cancellation signal is passed, so
    // the read cannot be cancelled part way through.
    val _cursor: Cursor = androidx.room.util.query(__db, _statement, false, null)
    try {
      // Column positions are looked up once, before the loop; getColumnIndexOrThrow() throws
      // IllegalArgumentException when a name is missing from the select * result, and the finally
      // block still closes the cursor.
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
      val _cursorIndexOfSectionId: Int = getColumnIndexOrThrow(_cursor, "sectionId")
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "bookStatus")
      val _cursorIndexOfBookUpdate: Int = getColumnIndexOrThrow(_cursor, "bookUpdate")
      val _cursorIndexOfBookChapters: Int = getColumnIndexOrThrow(_cursor, "bookChapters")
      val _cursorIndexOfLastChapterId: Int = getColumnIndexOrThrow(_cursor, "lastChapterId")
      val _cursorIndexOfLastChapterTitle: Int = getColumnIndexOrThrow(_cursor, "lastChapterTitle")
      val _cursorIndexOfIsGive: Int = getColumnIndexOrThrow(_cursor, "isGive")
      val _cursorIndexOfBookId: Int = getColumnIndexOrThrow(_cursor, "bookId")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "bookName")
      val _cursorIndexOfSubClassName: Int = getColumnIndexOrThrow(_cursor, "subClassName")
      val _cursorIndexOfBadgeText: Int = getColumnIndexOrThrow(_cursor, "badgeText")
      val _cursorIndexOfBadgeColor: Int = getColumnIndexOrThrow(_cursor, "badgeColor")
      val _cursorIndexOfTId: Int = getColumnIndexOrThrow(_cursor, "tId")
      val _cursorIndexOfFolderName: Int = getColumnIndexOrThrow(_cursor, "folderName")
      val _cursorIndexOfOrderFile: Int = getColumnIndexOrThrow(_cursor, "orderFile")
      // The lookup uses the plain column name; the backticks around `order` are needed only inside
      // SQL text, where ORDER is a keyword.
      val _cursorIndexOfOrder: Int = getColumnIndexOrThrow(_cursor, "order")
      val _cursorIndexOfTop: Int = getColumnIndexOrThrow(_cursor, "top")
      val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "createTime")
      val _cursorIndexOfBookUpdateState: Int = getColumnIndexOrThrow(_cursor, "bookUpdateState")
      val _cursorIndexOfBookChecked: Int = getColumnIndexOrThrow(_cursor, "bookChecked")
      val _cursorIndexOfTotalPv: Int = getColumnIndexOrThrow(_cursor, "totalPv")
      val _cursorIndexOfSourceTotalPv: Int = getColumnIndexOrThrow(_cursor, "sourceTotalPv")
      val _cursorIndexOfVert: Int = getColumnIndexOrThrow(_cursor, "vert")
      val _cursorIndexOfHorz: Int = getColumnIndexOrThrow(_cursor, "horz")
      // Reading count makes the cursor find its row total up front, which lets the list be sized
      // to hold every row without growing.
      val _result: ArrayList<BookInfo> = ArrayList<BookInfo>(_cursor.count)
      // moveToNext() starts before the first row, so an empty result skips the loop and returns
      // the empty list.
      while (_cursor.moveToNext()) {
        val _item: BookInfo
        val _tmpUserId: Int
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
        val _tmpSectionId: Int
        _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId)
        val _tmpStatus: Int
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
        val _tmpBookUpdate: Long
        _tmpBookUpdate = _cursor.getLong(_cursorIndexOfBookUpdate)
        val _tmpBookChapters: Int
        _tmpBookChapters = _cursor.getInt(_cursorIndexOfBookChapters)
        val _tmpLastChapterId: Int
        _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId)
        // Read with no isNull() check, so a NULL value reaches BookInfo as whatever getString()
        // returns, unlike folderName and totalPv below.
        val _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle)
        val _tmpIsGive: Int
        _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive)
        val _tmpBookId: Int
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId)
        val _tmpName = _cursor.getString(_cursorIndexOfName)
        val _tmpSubClassName = _cursor.getString(_cursorIndexOfSubClassName)
        val _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText)
        val _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor)
        val _tmpTId = _cursor.getString(_cursorIndexOfTId)
        // A NULL folder name is kept as null here and turned into "" when BookInfo is built.
        val _tmpFolderName: String?
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolderName = null
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName)
        }
        val _tmpOrderFile: Float
        _tmpOrderFile = _cursor.getFloat(_cursorIndexOfOrderFile)
        val _tmpOrder: Float
        _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder)
        val _tmpTop: Int
        _tmpTop = _cursor.getInt(_cursorIndexOfTop)
        val _tmpCreateTime: Long
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
        val _tmpBookUpdateState: Boolean
        val _tmp: Int
        // The stored integer becomes a Boolean by testing for non-zero: 0 gives false, and 1 or 2
        // both give true.
        _tmp = _cursor.getInt(_cursorIndexOfBookUpdateState)
        _tmpBookUpdateState = _tmp != 0
        val _tmpBookChecked: Int
        _tmpBookChecked = _cursor.getInt(_cursorIndexOfBookChecked)
        // A NULL totalPv turns into "" when BookInfo is built, the same as folderName.
        val _tmpTotalPv: String?
        if (_cursor.isNull(_cursorIndexOfTotalPv)) {
          _tmpTotalPv = null
        } else {
          _tmpTotalPv = _cursor.getString(_cursorIndexOfTotalPv)
        }
        val _tmpSourceTotalPv: Int
        _tmpSourceTotalPv = _cursor.getInt(_cursorIndexOfSourceTotalPv)
        val _tmpCover: BookCover?
        // No cover when both vert and horz are missing
        if (_cursor.isNull(_cursorIndexOfVert) && _cursor.isNull(_cursorIndexOfHorz)) {
          _tmpCover = null
        } else {
          val _tmpVert: String?
          if (_cursor.isNull(_cursorIndexOfVert)) {
            _tmpVert = null
          } else {
            _tmpVert = _cursor.getString(_cursorIndexOfVert)
          }
          val _tmpHorz: String?
          if (_cursor.isNull(_cursorIndexOfHorz)) {
            _tmpHorz = null
          } else {
            _tmpHorz = _cursor.getString(_cursorIndexOfHorz)
          }
          _tmpCover = BookCover(_tmpVert, _tmpHorz)
        }
        // Arguments are positional and must follow BookInfo's parameter order, with the cover in
        // twelfth place; moving two values of the same type would compile and silently swap
        // fields.
        _item = BookInfo(_tmpUserId, _tmpSectionId, _tmpStatus, _tmpBookUpdate, _tmpBookChapters, _tmpLastChapterId, _tmpLastChapterTitle, _tmpIsGive, _tmpBookId, _tmpName, _tmpSubClassName, _tmpCover, _tmpBadgeText, _tmpBadgeColor, _tmpTId, _tmpFolderName ?: "", _tmpOrderFile, _tmpOrder, _tmpTop, _tmpCreateTime, _tmpBookUpdateState, _tmpBookChecked, _tmpTotalPv ?: "", _tmpSourceTotalPv)
        _result.add(_item)
      }
      return _result
    } finally {
      // Cleanup runs even if a column lookup or row mapping throws. The cursor is closed before
      // the query object is handed to release().
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns every row for the user in `order` descending, including rows with bookId <= 0, which
   * getBookShelfByOrder() leaves out.
   */
  public fun getBookShelf(userId: Int): ArrayList<BookInfo> {
    // Rows with order 5.0, 9.0 and 7.5 come back as 9.0, 7.5, 5.0.
    val _sql: String = "select * from book_shelf  where userId=? order by `order` desc"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, userId.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = androidx.room.util.query(__db, _statement, false, null)
    try {
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
      val _cursorIndexOfSectionId: Int = getColumnIndexOrThrow(_cursor, "sectionId")
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "bookStatus")
      val _cursorIndexOfBookUpdate: Int = getColumnIndexOrThrow(_cursor, "bookUpdate")
      val _cursorIndexOfBookChapters: Int = getColumnIndexOrThrow(_cursor, "bookChapters")
      val _cursorIndexOfLastChapterId: Int = getColumnIndexOrThrow(_cursor, "lastChapterId")
      val _cursorIndexOfLastChapterTitle: Int = getColumnIndexOrThrow(_cursor, "lastChapterTitle")
      val _cursorIndexOfIsGive: Int = getColumnIndexOrThrow(_cursor, "isGive")
      val _cursorIndexOfBookId: Int = getColumnIndexOrThrow(_cursor, "bookId")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "bookName")
      val _cursorIndexOfSubClassName: Int = getColumnIndexOrThrow(_cursor, "subClassName")
      val _cursorIndexOfBadgeText: Int = getColumnIndexOrThrow(_cursor, "badgeText")
      val _cursorIndexOfBadgeColor: Int = getColumnIndexOrThrow(_cursor, "badgeColor")
      val _cursorIndexOfTId: Int = getColumnIndexOrThrow(_cursor, "tId")
      val _cursorIndexOfFolderName: Int = getColumnIndexOrThrow(_cursor, "folderName")
      val _cursorIndexOfOrderFile: Int = getColumnIndexOrThrow(_cursor, "orderFile")
      val _cursorIndexOfOrder: Int = getColumnIndexOrThrow(_cursor, "order")
      val _cursorIndexOfTop: Int = getColumnIndexOrThrow(_cursor, "top")
      val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "createTime")
      val _cursorIndexOfBookUpdateState: Int = getColumnIndexOrThrow(_cursor, "bookUpdateState")
      val _cursorIndexOfBookChecked: Int = getColumnIndexOrThrow(_cursor, "bookChecked")
      val _cursorIndexOfTotalPv: Int = getColumnIndexOrThrow(_cursor, "totalPv")
      val _cursorIndexOfSourceTotalPv: Int = getColumnIndexOrThrow(_cursor, "sourceTotalPv")
      val _cursorIndexOfVert: Int = getColumnIndexOrThrow(_cursor, "vert")
      val _cursorIndexOfHorz: Int = getColumnIndexOrThrow(_cursor, "horz")
      val _result: ArrayList<BookInfo> = ArrayList<BookInfo>(_cursor.count)
      // Each row is mapped exactly as in getBookShelfByOrder(): the same null defaults, the same
      // Boolean test and the same cover rule.
      while (_cursor.moveToNext()) {
        val _item: BookInfo
        val _tmpUserId: Int
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
        val _tmpSectionId: Int
        _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId)
        val _tmpStatus: Int
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
        val _tmpBookUpdate: Long
        _tmpBookUpdate = _cursor.getLong(_cursorIndexOfBookUpdate)
        val _tmpBookChapters: Int
        _tmpBookChapters = _cursor.getInt(_cursorIndexOfBookChapters)
        val _tmpLastChapterId: Int
        _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId)
        val _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle)
        val _tmpIsGive: Int
        _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive)
        val _tmpBookId: Int
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId)
        val _tmpName = _cursor.getString(_cursorIndexOfName)
        val _tmpSubClassName = _cursor.getString(_cursorIndexOfSubClassName)
        val _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText)
        val _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor)
        val _tmpTId = _cursor.getString(_cursorIndexOfTId)
        val _tmpFolderName: String?
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolderName = null
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName)
        }
        val _tmpOrderFile: Float
        _tmpOrderFile = _cursor.getFloat(_cursorIndexOfOrderFile)
        val _tmpOrder: Float
        _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder)
        val _tmpTop: Int
        _tmpTop = _cursor.getInt(_cursorIndexOfTop)
        val _tmpCreateTime: Long
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
        val _tmpBookUpdateState: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfBookUpdateState)
        _tmpBookUpdateState = _tmp != 0
        val _tmpBookChecked: Int
        _tmpBookChecked = _cursor.getInt(_cursorIndexOfBookChecked)
        val _tmpTotalPv: String?
        if (_cursor.isNull(_cursorIndexOfTotalPv)) {
          _tmpTotalPv = null
        } else {
          _tmpTotalPv = _cursor.getString(_cursorIndexOfTotalPv)
        }
        val _tmpSourceTotalPv: Int
        _tmpSourceTotalPv = _cursor.getInt(_cursorIndexOfSourceTotalPv)
        val _tmpCover: BookCover?
        // No cover when both vert and horz are missing
        if (_cursor.isNull(_cursorIndexOfVert) && _cursor.isNull(_cursorIndexOfHorz)) {
          _tmpCover = null
        } else {
          val _tmpVert: String?
          if (_cursor.isNull(_cursorIndexOfVert)) {
            _tmpVert = null
          } else {
            _tmpVert = _cursor.getString(_cursorIndexOfVert)
          }
          val _tmpHorz: String?
          if (_cursor.isNull(_cursorIndexOfHorz)) {
            _tmpHorz = null
          } else {
            _tmpHorz = _cursor.getString(_cursorIndexOfHorz)
          }
          _tmpCover = BookCover(_tmpVert, _tmpHorz)
        }
        _item = BookInfo(_tmpUserId, _tmpSectionId, _tmpStatus, _tmpBookUpdate, _tmpBookChapters, _tmpLastChapterId, _tmpLastChapterTitle, _tmpIsGive, _tmpBookId, _tmpName, _tmpSubClassName, _tmpCover, _tmpBadgeText, _tmpBadgeColor, _tmpTId, _tmpFolderName ?: "", _tmpOrderFile, _tmpOrder, _tmpTop, _tmpCreateTime, _tmpBookUpdateState, _tmpBookChecked, _tmpTotalPv ?: "", _tmpSourceTotalPv)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns the largest `order` among all the user's rows, with no bookId filter, so rows with
   * bookId <= 0 count too.
   */
  public fun getOrModifyMaxOrder(userId: Int): Float {
    // max() over no matching rows still yields one row that holds NULL, so for a user with no
    // books the result comes from getFloat() on that NULL column.
    val _sql: String = "select max(`order`) from book_shelf where userId=?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, userId.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = androidx.room.util.query(__db, _statement, false, null)
    try {
      val _result: Float
      // The 0f branch applies only when the cursor has no row at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getFloat(0)
      } else {
        _result = 0f
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Same shape as getOrModifyMaxOrder() but over orderFile, and without getBookShelfByOrder()'s
   * bookId > 0 filter, so a row with bookId <= 0 can raise the maximum.
   */
  public fun getOrModifyMaxOrderFile(userId: Int): Float {
    val _sql: String = "select max(orderFile) from book_shelf where userId=?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, userId.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = androidx.room.util.query(__db, _statement, false, null)
    try {
      val _result: Float
      if (_cursor.moveToFirst()) {
        _result = _cursor.getFloat(0)
      } else {
        _result = 0f
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Reads rows of every user id 0 or below that have bookId > 0; nothing is bound, and the SQL has
   * no ORDER BY, so the row order is up to SQLite.
   */
  public fun getOrModifyAllLocal(): ArrayList<BookInfo> {
    val _sql: String = "select * from book_shelf where userId<=0 and bookId > 0"
    // The argument count is 0 because the SQL has no ? placeholder.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = androidx.room.util.query(__db, _statement, false, null)
    try {
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
      val _cursorIndexOfSectionId: Int = getColumnIndexOrThrow(_cursor, "sectionId")
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "bookStatus")
      val _cursorIndexOfBookUpdate: Int = getColumnIndexOrThrow(_cursor, "bookUpdate")
      val _cursorIndexOfBookChapters: Int = getColumnIndexOrThrow(_cursor, "bookChapters")
      val _cursorIndexOfLastChapterId: Int = getColumnIndexOrThrow(_cursor, "lastChapterId")
      val _cursorIndexOfLastChapterTitle: Int = getColumnIndexOrThrow(_cursor, "lastChapterTitle")
      val _cursorIndexOfIsGive: Int = getColumnIndexOrThrow(_cursor, "isGive")
      val _cursorIndexOfBookId: Int = getColumnIndexOrThrow(_cursor, "bookId")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "bookName")
      val _cursorIndexOfSubClassName: Int = getColumnIndexOrThrow(_cursor, "subClassName")
      val _cursorIndexOfBadgeText: Int = getColumnIndexOrThrow(_cursor, "badgeText")
      val _cursorIndexOfBadgeColor: Int = getColumnIndexOrThrow(_cursor, "badgeColor")
      val _cursorIndexOfTId: Int = getColumnIndexOrThrow(_cursor, "tId")
      val _cursorIndexOfFolderName: Int = getColumnIndexOrThrow(_cursor, "folderName")
      val _cursorIndexOfOrderFile: Int = getColumnIndexOrThrow(_cursor, "orderFile")
      val _cursorIndexOfOrder: Int = getColumnIndexOrThrow(_cursor, "order")
      val _cursorIndexOfTop: Int = getColumnIndexOrThrow(_cursor, "top")
      val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "createTime")
      val _cursorIndexOfBookUpdateState: Int = getColumnIndexOrThrow(_cursor, "bookUpdateState")
      val _cursorIndexOfBookChecked: Int = getColumnIndexOrThrow(_cursor, "bookChecked")
      val _cursorIndexOfTotalPv: Int = getColumnIndexOrThrow(_cursor, "totalPv")
      val _cursorIndexOfSourceTotalPv: Int = getColumnIndexOrThrow(_cursor, "sourceTotalPv")
      val _cursorIndexOfVert: Int = getColumnIndexOrThrow(_cursor, "vert")
      val _cursorIndexOfHorz: Int = getColumnIndexOrThrow(_cursor, "horz")
      val _result: ArrayList<BookInfo> = ArrayList<BookInfo>(_cursor.count)
      // Rows map to BookInfo with the same defaults as the two user queries: folderName and
      // totalPv NULL become "", and a cover is built unless both vert and horz are NULL.
      while (_cursor.moveToNext()) {
        val _item: BookInfo
        val _tmpUserId: Int
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
        val _tmpSectionId: Int
        _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId)
        val _tmpStatus: Int
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
        val _tmpBookUpdate: Long
        _tmpBookUpdate = _cursor.getLong(_cursorIndexOfBookUpdate)
        val _tmpBookChapters: Int
        _tmpBookChapters = _cursor.getInt(_cursorIndexOfBookChapters)
        val _tmpLastChapterId: Int
        _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId)
        val _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle)
        val _tmpIsGive: Int
        _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive)
        val _tmpBookId: Int
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId)
        val _tmpName = _cursor.getString(_cursorIndexOfName)
        val _tmpSubClassName = _cursor.getString(_cursorIndexOfSubClassName)
        val _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText)
        val _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor)
        val _tmpTId = _cursor.getString(_cursorIndexOfTId)
        val _tmpFolderName: String?
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolderName = null
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName)
        }
        val _tmpOrderFile: Float
        _tmpOrderFile = _cursor.getFloat(_cursorIndexOfOrderFile)
        val _tmpOrder: Float
        _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder)
        val _tmpTop: Int
        _tmpTop = _cursor.getInt(_cursorIndexOfTop)
        val _tmpCreateTime: Long
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
        val _tmpBookUpdateState: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfBookUpdateState)
        _tmpBookUpdateState = _tmp != 0
        val _tmpBookChecked: Int
        _tmpBookChecked = _cursor.getInt(_cursorIndexOfBookChecked)
        val _tmpTotalPv: String?
        if (_cursor.isNull(_cursorIndexOfTotalPv)) {
          _tmpTotalPv = null
        } else {
          _tmpTotalPv = _cursor.getString(_cursorIndexOfTotalPv)
        }
        val _tmpSourceTotalPv: Int
        _tmpSourceTotalPv = _cursor.getInt(_cursorIndexOfSourceTotalPv)
        val _tmpCover: BookCover?
        // No cover when both vert and horz are missing
        if (_cursor.isNull(_cursorIndexOfVert) && _cursor.isNull(_cursorIndexOfHorz)) {
          _tmpCover = null
        } else {
          val _tmpVert: String?
          if (_cursor.isNull(_cursorIndexOfVert)) {
            _tmpVert = null
          } else {
            _tmpVert = _cursor.getString(_cursorIndexOfVert)
          }
          val _tmpHorz: String?
          if (_cursor.isNull(_cursorIndexOfHorz)) {
            _tmpHorz = null
          } else {
            _tmpHorz = _cursor.getString(_cursorIndexOfHorz)
          }
          _tmpCover = BookCover(_tmpVert, _tmpHorz)
        }
        _item = BookInfo(_tmpUserId, _tmpSectionId, _tmpStatus, _tmpBookUpdate, _tmpBookChapters, _tmpLastChapterId, _tmpLastChapterTitle, _tmpIsGive, _tmpBookId, _tmpName, _tmpSubClassName, _tmpCover, _tmpBadgeText, _tmpBadgeColor, _tmpTId, _tmpFolderName ?: "", _tmpOrderFile, _tmpOrder, _tmpTop, _tmpCreateTime, _tmpBookUpdateState, _tmpBookChecked, _tmpTotalPv ?: "", _tmpSourceTotalPv)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Counts the user's rows with bookId > 0; count(*) returns one row with a number even when
   * nothing matches, so such a user gets 0, not null.
   */
  public fun countBook(userId: Int): Int? {
    val _sql: String = "select count(*) from book_shelf where userId=? and bookId >0"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, userId.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = androidx.room.util.query(__db, _statement, false, null)
    try {
      val _result: Int?
      if (_cursor.moveToFirst()) {
        val _tmp: Int?
        if (_cursor.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _cursor.getInt(0)
        }
        _result = _tmp
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * The user's saved shelf sort mode. No table of this database keeps one, so there is none and
   * callers fall back to their default.
   */
  public fun getSortMode(userId: Int): Int? = null

  /**
   * Looks up one row by user and tId; rows with bookId <= 0 never match, so looking up such a
   * row's tId gives null.
   */
  public fun checkBook(userId: Int, tId: String): BookInfo? {
    val _sql: String = "select * from book_shelf where userId=? and tId = ? and bookId > 0"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, userId.toLong())
    // Index 1 gets the user id and index 2 the tId, in the order the placeholders appear in the
    // SQL.
    _argIndex = 2
    _statement.bindString(_argIndex, tId)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = androidx.room.util.query(__db, _statement, false, null)
    try {
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
      val _cursorIndexOfSectionId: Int = getColumnIndexOrThrow(_cursor, "sectionId")
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "bookStatus")
      val _cursorIndexOfBookUpdate: Int = getColumnIndexOrThrow(_cursor, "bookUpdate")
      val _cursorIndexOfBookChapters: Int = getColumnIndexOrThrow(_cursor, "bookChapters")
      val _cursorIndexOfLastChapterId: Int = getColumnIndexOrThrow(_cursor, "lastChapterId")
      val _cursorIndexOfLastChapterTitle: Int = getColumnIndexOrThrow(_cursor, "lastChapterTitle")
      val _cursorIndexOfIsGive: Int = getColumnIndexOrThrow(_cursor, "isGive")
      val _cursorIndexOfBookId: Int = getColumnIndexOrThrow(_cursor, "bookId")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "bookName")
      val _cursorIndexOfSubClassName: Int = getColumnIndexOrThrow(_cursor, "subClassName")
      val _cursorIndexOfBadgeText: Int = getColumnIndexOrThrow(_cursor, "badgeText")
      val _cursorIndexOfBadgeColor: Int = getColumnIndexOrThrow(_cursor, "badgeColor")
      val _cursorIndexOfTId: Int = getColumnIndexOrThrow(_cursor, "tId")
      val _cursorIndexOfFolderName: Int = getColumnIndexOrThrow(_cursor, "folderName")
      val _cursorIndexOfOrderFile: Int = getColumnIndexOrThrow(_cursor, "orderFile")
      val _cursorIndexOfOrder: Int = getColumnIndexOrThrow(_cursor, "order")
      val _cursorIndexOfTop: Int = getColumnIndexOrThrow(_cursor, "top")
      val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "createTime")
      val _cursorIndexOfBookUpdateState: Int = getColumnIndexOrThrow(_cursor, "bookUpdateState")
      val _cursorIndexOfBookChecked: Int = getColumnIndexOrThrow(_cursor, "bookChecked")
      val _cursorIndexOfTotalPv: Int = getColumnIndexOrThrow(_cursor, "totalPv")
      val _cursorIndexOfSourceTotalPv: Int = getColumnIndexOrThrow(_cursor, "sourceTotalPv")
      val _cursorIndexOfVert: Int = getColumnIndexOrThrow(_cursor, "vert")
      val _cursorIndexOfHorz: Int = getColumnIndexOrThrow(_cursor, "horz")
      val _result: BookInfo?
      if (_cursor.moveToFirst()) {
        // Despite its name, this holds the cover built from vert and horz, not the BookInfo.
        val _item: BookCover?
        val _tmpUserId: Int
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
        val _tmpSectionId: Int
        _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId)
        val _tmpStatus: Int
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
        val _tmpBookUpdate: Long
        _tmpBookUpdate = _cursor.getLong(_cursorIndexOfBookUpdate)
        val _tmpBookChapters: Int
        _tmpBookChapters = _cursor.getInt(_cursorIndexOfBookChapters)
        val _tmpLastChapterId: Int
        _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId)
        val _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle)
        val _tmpIsGive: Int
        _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive)
        val _tmpBookId: Int
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId)
        val _tmpName = _cursor.getString(_cursorIndexOfName)
        val _tmpSubClassName = _cursor.getString(_cursorIndexOfSubClassName)
        val _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText)
        val _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor)
        val _tmpTId = _cursor.getString(_cursorIndexOfTId)
        val _tmpFolderName: String?
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolderName = null
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName)
        }
        val _tmpOrderFile: Float
        _tmpOrderFile = _cursor.getFloat(_cursorIndexOfOrderFile)
        val _tmpOrder: Float
        _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder)
        val _tmpTop: Int
        _tmpTop = _cursor.getInt(_cursorIndexOfTop)
        val _tmpCreateTime: Long
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
        val _tmpBookUpdateState: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfBookUpdateState)
        _tmpBookUpdateState = _tmp != 0
        val _tmpBookChecked: Int
        _tmpBookChecked = _cursor.getInt(_cursorIndexOfBookChecked)
        val _tmpTotalPv: String?
        if (_cursor.isNull(_cursorIndexOfTotalPv)) {
          _tmpTotalPv = null
        } else {
          _tmpTotalPv = _cursor.getString(_cursorIndexOfTotalPv)
        }
        val _tmpSourceTotalPv: Int
        _tmpSourceTotalPv = _cursor.getInt(_cursorIndexOfSourceTotalPv)
        // The same cover rule as the list queries: no cover only when both columns are NULL.
        if (_cursor.isNull(_cursorIndexOfVert) && _cursor.isNull(_cursorIndexOfHorz)) {
          _item = null
        } else {
          val _tmpVert: String?
          if (_cursor.isNull(_cursorIndexOfVert)) {
            _tmpVert = null
          } else {
            _tmpVert = _cursor.getString(_cursorIndexOfVert)
          }
          val _tmpHorz: String?
          if (_cursor.isNull(_cursorIndexOfHorz)) {
            _tmpHorz = null
          } else {
            _tmpHorz = _cursor.getString(_cursorIndexOfHorz)
          }
          _item = BookCover(_tmpVert, _tmpHorz)
        }
        // The same positional argument order as in the list queries, with _item placed as the
        // cover argument.
        _result = BookInfo(_tmpUserId, _tmpSectionId, _tmpStatus, _tmpBookUpdate, _tmpBookChapters, _tmpLastChapterId, _tmpLastChapterTitle, _tmpIsGive, _tmpBookId, _tmpName, _tmpSubClassName, _item, _tmpBadgeText, _tmpBadgeColor, _tmpTId, _tmpFolderName ?: "", _tmpOrderFile, _tmpOrder, _tmpTop, _tmpCreateTime, _tmpBookUpdateState, _tmpBookChecked, _tmpTotalPv ?: "", _tmpSourceTotalPv)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * insert() runs between beginTransaction() and endTransaction(). setTransactionSuccessful() is
   * reached only when insert() returns without throwing, while endTransaction() runs in every case.
   */
  public fun insert(bookInfo: BookInfo) {
    // The guard runs before beginTransaction(), so if it throws, no transaction is left open.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // A BookInfo that the adapter rejects throws here, skipping setTransactionSuccessful(), so
      // endTransaction() rolls the write back.
      __insertionAdapterOfBookInfo.insert(bookInfo)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * bookId is bound at index 1, orderFile at 2, order at 3 and accountId at 4, all before the
   * transaction begins.
   */
  public fun updateFileAndOrder(bookId: Int, orderFile: Float, order: Float, accountId: Int) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateAutoOrderFlow.acquire()
    _stmt.bindLong(1, bookId.toLong())
    // A Float widens to Double exactly, carrying its binary error with it: 1.1f is bound as
    // 1.100000023841858, not 1.1.
    _stmt.bindDouble(2, orderFile.toDouble())
    _stmt.bindDouble(3, order.toDouble())
    _stmt.bindLong(4, accountId.toLong())
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateAutoOrderFlow.release(_stmt)
    }
  }

  /**
   * The Float named vert goes to index 1, the String bookId to index 2 and accountId to index 3.
   */
  public fun updateVert(vert: Float, bookId: String, accountId: Int) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateVert.acquire()
    _stmt.bindDouble(1, vert.toDouble())
    _stmt.bindString(2, bookId)
    _stmt.bindLong(3, accountId.toLong())
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateVert.release(_stmt)
    }
  }

  /**
   * The Float is named vert here too, but it is bound into the horz statement; updateHorzByBook()
   * passes its orderFile argument in this position.
   */
  public fun updateHorz(vert: Float, bookId: String, accountId: Int) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateHorz.acquire()
    _stmt.bindDouble(1, vert.toDouble())
    _stmt.bindString(2, bookId)
    _stmt.bindLong(3, accountId.toLong())
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateHorz.release(_stmt)
    }
  }

  /**
   * Binding is by position: the Float named bookId is bound at index 1, the Strings vert and horz
   * at 2 and 3, and accountId at 4.
   */
  public fun updateCoverV(bookId: Float, vert: String, horz: String, accountId: Int) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateCoverV.acquire()
    _stmt.bindDouble(1, bookId.toDouble())
    _stmt.bindString(2, vert)
    _stmt.bindString(3, horz)
    _stmt.bindLong(4, accountId.toLong())
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateCoverV.release(_stmt)
    }
  }

  /**
   * accountId is the only bound value, at index 1. The same
   * beginTransaction()/setTransactionSuccessful()/endTransaction() sequence applies, and release()
   * always gets the statement back.
   */
  public fun clear(accountId: Int) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfClear.acquire()
    _stmt.bindLong(1, accountId.toLong())
    try {
      __db.beginTransaction()
      try {
        // An account with no rows changes nothing, and the transaction still commits without any
        // signal to the caller.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfClear.release(_stmt)
    }
  }
}
