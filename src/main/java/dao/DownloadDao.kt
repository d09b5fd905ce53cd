package dao

import app.vellerio.AppSqlQuery
import com.elritix.data.database.AppDatabase_Impl

/**
 * The download table's statements: delete one book's row of a user, and update its progress.
 */
class DownloadDao(val database: AppDatabase_Impl) {
    val deleteStatement = AppSqlQuery(database, 7)
    val updateProgressStatement = AppSqlQuery(database, 8)
}
