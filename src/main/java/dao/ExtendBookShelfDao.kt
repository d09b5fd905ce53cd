package dao

import com.elritix.data.database.AppDatabase_Impl

/**
 * The extend_book_shelf view (shelf rows joined with the user's reading records), read through
 * BookShelfItemsQuery, which takes the database from [delegate].
 */
class ExtendBookShelfDao(@JvmField val delegate: AppDatabase_Impl) {
    val database: AppDatabase_Impl
        get() = delegate
}
