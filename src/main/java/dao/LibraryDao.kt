package dao

import com.elritix.data.database.AppDatabase_Impl

/**
 * The library table (a user's reading records), read through the extend_book view by the local
 * provider.
 */
class LibraryDao(val target: AppDatabase_Impl)
