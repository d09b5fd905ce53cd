/*
 * Implements the Room database for the search history, which has two tables: search_book_history
 * and search_keyword_history. createOpenHelper builds the SQLite helper from the configuration
 * that Room passes in. The invalidation tracker watches both tables. clearAllTables empties both
 * tables in one transaction and then compacts the file. searchDao creates its DAO lazily with
 * double-checked locking and reuses it afterwards, so every caller of this instance shares one
 * DAO.
 */
package com.elritix.data.search.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.work.impl.model.b_2
import androidx.work.impl.t_2
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.vellerio.AppSqlQuery
import yb.BookEntityMapper
import yb.SearchDao

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AppDataBase_Impl : AppDataBase() {
  /**
   * Volatile, so a DAO published inside the lock is visible to threads that read this field on the
   * unlocked fast path of searchDao.
   */
  @Volatile
  private var _searchDao: SearchDao? = null

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, t_2(this, 5),
        "6c2d5bdb008640f6688779612917c5a8", "071fef57768455b725ba927dd513c385")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The factory from the configuration creates the concrete helper, and the database keeps using
    // that helper afterwards.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    // Both tables are listed so observers of either table are notified of changes; the empty maps
    // mean there are no shadow tables or views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_book_history",
        "search_keyword_history")
  }

  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      // Both deletes share one transaction, so the two tables are emptied together or, on failure,
      // neither is emptied.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `search_book_history`")
      _db.execSQL("DELETE FROM `search_keyword_history`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // These steps run after the transaction ends. SQLite rejects VACUUM inside a transaction, so
      // VACUUM runs only when no outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(BookEntityMapper::class.java, emptyList())
    _typeConvertersMap.put(SearchDao::class.java, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  public override fun searchDao(): SearchDao {
    if (_searchDao != null) {
      return _searchDao!!
    }
    synchronized(this) {
      // This second check inside the lock stops two threads that both saw null from each building
      // a DAO.
      if (_searchDao == null) {
        val _dao = SearchDao()
        _dao.database = this
        _dao.insertionAdapter = b_2(this, 22)
        _dao.bookStatement = AppSqlQuery(this, 20)
        _dao.keywordStatement = AppSqlQuery(this, 21)
        // The DAO is published only after all its fields are set, so no thread sees a
        // half-configured DAO.
        _searchDao = _dao
      }
      return _searchDao!!
    }
  }
}
