package dao

import app.vellerio.AppSqlQuery
import com.elritix.data.database.AppDatabase_Impl

/**
 * The payment_order table's statement that deletes the order of one sku on one channel.
 */
class PurchaseDao(val database: AppDatabase_Impl) {
    val deleteStatement = AppSqlQuery(database, 12)
}
