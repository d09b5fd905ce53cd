package dao

import androidx.work.impl.model.b_2
import androidx.work.impl.model.AppSharedStatement
import com.elritix.data.database.AppDatabase_Impl

/**
 * The read_record table: how far a user read in a book (chapter index of the chapter count).
 */
class ReadRecordDao(val database: AppDatabase_Impl) {
    val insertAdapter = b_2(database, 30)
    val deleteByUserStatement = AppSharedStatement(database, 32)
}
