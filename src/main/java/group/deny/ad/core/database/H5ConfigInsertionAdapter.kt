/*
 * Writes H5ConfigEntity rows into h5_config through Room's insertion adapter. createQuery supplies
 * an INSERT OR REPLACE statement, so a row whose key already exists is overwritten. bind fills the
 * eleven placeholders in the column order of that statement for each entity.
 */
package group.deny.ad.core.database

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

class H5ConfigInsertionAdapter(val dao: H5ConfigDao, database: RoomDatabase) : EntityInsertionAdapter<H5ConfigEntity>(database) {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `h5_config` (`id`,`userId`,`link`,`showNum`,`displayNum`,`showTime`,`showTimeMax`,`clickPro`,`resumePro`,`rules`,`lastShowTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement?, entity: H5ConfigEntity) {
        // Throws NullPointerException if Room passes no statement. Indexes are 1-based and must
        // follow the column list in createQuery.
        statement!!.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindString(3, entity.link)
        statement.bindLong(4, entity.showNum.toLong())
        statement.bindLong(5, entity.displayNum.toLong())
        statement.bindLong(6, entity.showTime.toLong())
        statement.bindLong(7, entity.showTimeMax.toLong())
        statement.bindLong(8, entity.clickPro.toLong())
        statement.bindLong(9, entity.resumePro.toLong())
        // Rules are stored as a single column, joined by '@'.
        val _rules: List<String>? = entity.rules
        // ["a", "b"] is stored as "a@b"; a rule containing '@' would come back as two rules when
        // read.
        val _tmp: String? = _rules?.joinToString("@")
        if (_tmp == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, _tmp)
        }
        // lastShowTime is already a Long, so it is bound without conversion.
        statement.bindLong(11, entity.lastShowTime)
    }
}
