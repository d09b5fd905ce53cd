/*
 * Reads every ads_config row for one user, packaged as a zero-argument function so the caller
 * chooses when the query runs. Each invoke asks userId for the current id, gets the ads config DAO
 * from the LocalProvider's database, and runs a bound select on that DAO's primary database.
 * Column indexes are resolved once per cursor and each row becomes an AdsConfigEntity. The cursor
 * is closed and the statement released in a finally block, even when reading fails.
 */
package group.deny.ad.core.database

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import android.database.Cursor
import androidx.room.RoomDatabase
import kotlin.jvm.internal.Lambda

internal class LocalProviderAllConfigFlow(private val outer: LocalProvider,
    private val userId: () -> Int) : Lambda<List<AdsConfigEntity>>(0), Function0<List<AdsConfigEntity>> {
  public override operator fun invoke(): List<AdsConfigEntity> {
    // Throws ClassCastException unless the handler's target is an AppDatabase.
    val _dao: AdDataStore = (outer.db.target as AppDatabase).adsConfigDao()
    // The id is read on every invoke, so a user change between calls changes which rows are
    // returned.
    val _userId: Int = userId.invoke()
    val _statement = RoomSQLiteQuery.acquire("select * from ads_config where userId=?", 1)
    _statement.bindLong(1, _userId.toLong())
    // Throws unless the DAO's primary is an AppDatabase_Impl.
    val _db: RoomDatabase = _dao.primary as AppDatabase_Impl
    // Throws if this thread is inside a suspending Room transaction, where a blocking query is not
    // allowed.
    _db.assertNotSuspendingTransaction()
    val _cursor: Cursor = androidx.room.util.query(_db, _statement, false, null)
    val _result: List<AdsConfigEntity> = try {
      // Indexes are resolved once before the loop; a missing column throws
      // IllegalArgumentException before any row is read.
      val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfUserId = getColumnIndexOrThrow(_cursor, "userId")
      val _cursorIndexOfPlatform = getColumnIndexOrThrow(_cursor, "platform")
      val _cursorIndexOfPage = getColumnIndexOrThrow(_cursor, "page")
      val _cursorIndexOfPageTitle = getColumnIndexOrThrow(_cursor, "pageTitle")
      val _cursorIndexOfDesc = getColumnIndexOrThrow(_cursor, "desc")
      val _cursorIndexOfReward = getColumnIndexOrThrow(_cursor, "reward")
      val _cursorIndexOfShowNum = getColumnIndexOrThrow(_cursor, "showNum")
      val _cursorIndexOfInterval = getColumnIndexOrThrow(_cursor, "interval")
      val _cursorIndexOfLastShowTime = getColumnIndexOrThrow(_cursor, "lastShowTime")
      val _cursorIndexOfTotalNum = getColumnIndexOrThrow(_cursor, "totalNum")
      val _cursorIndexOfVersionId = getColumnIndexOrThrow(_cursor, "versionId")
      val _cursorIndexOfPageId = getColumnIndexOrThrow(_cursor, "pageId")
      val _cursorIndexOfAdvertisType = getColumnIndexOrThrow(_cursor, "advertisType")
      val _cursorIndexOfNextAdIntervalTime = getColumnIndexOrThrow(_cursor, "nextAdIntervalTime")
      val _cursorIndexOfLoopUnit = getColumnIndexOrThrow(_cursor, "loopUnit")
      val _cursorIndexOfLoopNum = getColumnIndexOrThrow(_cursor, "loopNum")
      // The list is sized to the row count, and an empty result gives an empty list.
      val _list = ArrayList<AdsConfigEntity>(_cursor.count)
      while (_cursor.moveToNext()) {
        // A NULL in any text column fails here with NullPointerException, because each value is
        // declared non-null.
        val _id: String = _cursor.getString(_cursorIndexOfId)
        val _rowUserId: Int = _cursor.getInt(_cursorIndexOfUserId)
        val _platform: String = _cursor.getString(_cursorIndexOfPlatform)
        val _page: String = _cursor.getString(_cursorIndexOfPage)
        val _pageTitle: String = _cursor.getString(_cursorIndexOfPageTitle)
        val _desc: String = _cursor.getString(_cursorIndexOfDesc)
        val _reward: Int = _cursor.getInt(_cursorIndexOfReward)
        val _showNum: Int = _cursor.getInt(_cursorIndexOfShowNum)
        val _interval: Int = _cursor.getInt(_cursorIndexOfInterval)
        val _lastShowTime: Long = _cursor.getLong(_cursorIndexOfLastShowTime)
        val _totalNum: Int = _cursor.getInt(_cursorIndexOfTotalNum)
        val _versionId: Int = _cursor.getInt(_cursorIndexOfVersionId)
        val _pageId: Int = _cursor.getInt(_cursorIndexOfPageId)
        val _advertisType: Int = _cursor.getInt(_cursorIndexOfAdvertisType)
        val _nextAdIntervalTime: Int = _cursor.getInt(_cursorIndexOfNextAdIntervalTime)
        val _loopUnit: String = _cursor.getString(_cursorIndexOfLoopUnit)
        val _loopNum: Int = _cursor.getInt(_cursorIndexOfLoopNum)
        // Arguments must follow AdsConfigEntity's declaration order, since they are passed by
        // position.
        _list.add(AdsConfigEntity(_id, _rowUserId, _platform, _page, _pageTitle, _desc, _reward, _showNum,
            _interval, _lastShowTime, _totalNum, _versionId, _pageId, _advertisType, _nextAdIntervalTime,
            _loopUnit, _loopNum))
      }
      _list
    } finally {
      _cursor.close()
      // Release returns the statement to Room's pool, so it must not be used after this point.
      _statement.release()
    }
    return _result
  }
}
