package group.deny.ad.core.database

import android.database.Cursor
import androidx.room.a0_2
import androidx.room.v_2
import kotlin.jvm.internal.Lambda
import app.vellerio.i_2

/**
 * Reads every ads_config row for one user synchronously on the calling thread.
 */
internal class LocalProviderAllConfigFlow(private val outer: LocalProvider,
    private val userId: () -> Int) : Lambda<List<AdsConfigEntity>>(0), Function0<List<AdsConfigEntity>> {
  public override operator fun invoke(): List<AdsConfigEntity> {
    val _dao: AdDataStore = (outer.db.b as AppDatabase).adsConfigDao()
    // The user id is read on each call, so a user switch is picked up by the next invoke.
    val _userId: Int = userId.invoke()
    val _statement = a0_2.a(1, "select * from ads_config where userId=?")
    _statement.n(1, _userId.toLong())
    val _db: v_2 = _dao.database as AppDatabase_Impl
    _db.b()
    val _cursor: Cursor = i_2.v(_db, _statement, false)
    val _result: List<AdsConfigEntity> = try {
      // Columns are found by name, so their order in the table does not matter.
      val _cursorIndexOfId = kotlin.reflect.v_2.t(_cursor, "id")
      val _cursorIndexOfUserId = kotlin.reflect.v_2.t(_cursor, "userId")
      val _cursorIndexOfPlatform = kotlin.reflect.v_2.t(_cursor, "platform")
      val _cursorIndexOfPage = kotlin.reflect.v_2.t(_cursor, "page")
      val _cursorIndexOfPageTitle = kotlin.reflect.v_2.t(_cursor, "pageTitle")
      val _cursorIndexOfDesc = kotlin.reflect.v_2.t(_cursor, "desc")
      val _cursorIndexOfReward = kotlin.reflect.v_2.t(_cursor, "reward")
      val _cursorIndexOfShowNum = kotlin.reflect.v_2.t(_cursor, "showNum")
      val _cursorIndexOfInterval = kotlin.reflect.v_2.t(_cursor, "interval")
      val _cursorIndexOfLastShowTime = kotlin.reflect.v_2.t(_cursor, "lastShowTime")
      val _cursorIndexOfTotalNum = kotlin.reflect.v_2.t(_cursor, "totalNum")
      val _cursorIndexOfVersionId = kotlin.reflect.v_2.t(_cursor, "versionId")
      val _cursorIndexOfPageId = kotlin.reflect.v_2.t(_cursor, "pageId")
      val _cursorIndexOfAdvertisType = kotlin.reflect.v_2.t(_cursor, "advertisType")
      val _cursorIndexOfNextAdIntervalTime = kotlin.reflect.v_2.t(_cursor, "nextAdIntervalTime")
      val _cursorIndexOfLoopUnit = kotlin.reflect.v_2.t(_cursor, "loopUnit")
      val _cursorIndexOfLoopNum = kotlin.reflect.v_2.t(_cursor, "loopNum")
      // Sized to the row count; a user with no rows gets an empty list.
      val _list = ArrayList<AdsConfigEntity>(_cursor.count)
      while (_cursor.moveToNext()) {
        // Strings are assigned to non-null types, so a NULL in any of these text columns throws
        // while reading.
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
        _list.add(AdsConfigEntity(_id, _rowUserId, _platform, _page, _pageTitle, _desc, _reward, _showNum,
            _interval, _lastShowTime, _totalNum, _versionId, _pageId, _advertisType, _nextAdIntervalTime,
            _loopUnit, _loopNum))
      }
      _list
    } finally {
      _cursor.close()
      _statement.h()
    }
    return _result
  }
}
