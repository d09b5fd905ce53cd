package group.deny.ad.core.database

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Room DAO of the h5_config table. Callers run its statements inside their own transactions.
 */
class H5ConfigDao(@JvmField val database: RoomDatabase) {
    val db: RoomDatabase
        get() = database

    @JvmField
    val insertionAdapter = H5ConfigInsertionAdapter(this, database)

    /** Binds the user id; removes that user's rows. */
    @JvmField
    val deleteByUserStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "delete from h5_config where userId=?"
    }

    /** Binds the show time, the config id and the user id; one show fewer is left. */
    @JvmField
    val decrementShowNumStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String =
            "update h5_config set showNum=showNum-1, lastShowTime=? where id=? and userId=?"
    }

    /** Binds the user id; every config of that user gets its full show count back. */
    @JvmField
    val resetShowNumStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "update h5_config set showNum=displayNum where userId=?"
    }
}
