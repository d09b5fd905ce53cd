package dao

import androidx.work.impl.model.b_2
import androidx.work.impl.model.AppSharedStatement
import com.elritix.data.database.AppDatabase_Impl

/**
 * The read_position table: the position reached in a chapter.
 */
class ReadPositionDao(val database: AppDatabase_Impl) {
    val insertAdapter = b_2(database, 31)
    val deleteByUserStatement = AppSharedStatement(database, 33)
}
