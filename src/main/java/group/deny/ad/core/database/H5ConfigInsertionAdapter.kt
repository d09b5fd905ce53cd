package group.deny.ad.core.database

import androidx.room.i_2
import o1.g

class H5ConfigInsertionAdapter(val dao: H5ConfigDao, database: AppDatabase_Impl) : i_2<H5ConfigEntity>(database) {
    /**
     * INSERT OR REPLACE overwrites a row with the same id; placeholder order must match the
     * indexes bound below.
     */
    override fun c(): String = "INSERT OR REPLACE INTO `h5_config` (`id`,`userId`,`link`,`showNum`,`displayNum`,`showTime`,`showTimeMax`,`clickPro`,`resumePro`,`rules`,`lastShowTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

    override fun e(statement: g, entity: H5ConfigEntity) {
        statement.n(1, entity.id.toLong())
        statement.n(2, entity.userId.toLong())
        statement.d(3, entity.link)
        statement.n(4, entity.showNum.toLong())
        statement.n(5, entity.displayNum.toLong())
        statement.n(6, entity.showTime.toLong())
        statement.n(7, entity.showTimeMax.toLong())
        statement.n(8, entity.clickPro.toLong())
        statement.n(9, entity.resumePro.toLong())
        // Rules are stored as a single column, joined by '@'.
        val _rules: List<String>? = entity.rules
        // A rule must not contain '@': ["a","b"] is stored as "a@b", so an '@' inside a rule would
        // look like a separator.
        val _tmp: String? = _rules?.joinToString("@")
        if (_tmp == null) {
            statement.j0(10)
        } else {
            statement.d(10, _tmp)
        }
        statement.n(11, entity.lastShowTime)
    }
}
