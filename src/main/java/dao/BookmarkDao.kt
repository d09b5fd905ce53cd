package dao

import app.vellerio.AppSqlQuery
import com.elritix.data.database.AppDatabase_Impl

/**
 * The bookmark table's statement that deletes every bookmark of a user.
 */
class BookmarkDao(val database: AppDatabase_Impl) {
    val deleteStatement = AppSqlQuery(database, 5)
}
