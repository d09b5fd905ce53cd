/*
 * After reportReadingTime, writes the reading report to the local read-record store twice under
 * the same date: once for user id 0 and once for the given user.
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.ReadingReportModel

/**Lambda [com.elritix.data.BookDataRepository.reportReadingTime] */
internal class ReportReadingTimeSave(private val repository: BookDataRepository,private val userId: Int,private val date: Int) : (ReadingReportModel) -> Unit {
    override fun invoke(p1: ReadingReportModel) {
        val localProvider = repository.coreStore.databaseStore
        // The cast throws ClassCastException if db.target is not an AppDatabase.
        val appDatabase = localProvider.db.target as AppDatabase
        val readRecordDao = appDatabase.getReadRecordDao()
        with(readRecordDao) {
            saveReport(0, date)
            saveReport(userId, date)
        }
    }
}
