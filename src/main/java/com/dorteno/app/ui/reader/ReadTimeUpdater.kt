/*
 * Adds reading time to the logged-in user's record for the current day, keyed by the day's start
 * in epoch seconds. It inserts a new ReadRecord when none exists for that user and day, and
 * otherwise adds the seconds to both stored totals. When notify is set, it then emits the day
 * start on the owner's reportSubject.
 */
package com.dorteno.app.ui.reader

import com.elritix.data.database.AppDatabase
import entity.ReadRecord
import group.deny.app.util.AppUtils
import kotlin.math.min

class ReadTimeUpdater(
    val owner: ReportingViewModel,
    val maxSeconds: Int,
    val notify: Boolean,
) : io.reactivex.functions.Action {

    override fun run() {
        // start of the current day, in seconds
        val midnight = AppUtils.getDayStartMillis(System.currentTimeMillis()) / 1000L
        val midnightSeconds = midnight.toInt()

        val localUserStore = owner.repository.coreStore
        val userId = (localUserStore.databaseStore.databaseHolder.database as AppDatabase).getUserDao()
            .getLoginUserInfoImmediately()?.userId ?: 0
        // Capped at maxSeconds and at the seconds elapsed since the day start. At 00:05 with
        // maxSeconds 600, this gives min(600, 300) = 300.
        val seconds = min(maxSeconds, ((System.currentTimeMillis() / 1000) - midnightSeconds).toInt())

        val readRecordDao = (localUserStore.databaseStore.databaseHolder.database as AppDatabase).getReadRecordDao()
        val existingRecord = readRecordDao.findRecord(userId, midnightSeconds)
        val database = readRecordDao.database
        if (existingRecord == null) {
            val newRecord = ReadRecord(
                day = midnightSeconds,
                userId = userId,
                time = seconds,
                tomeTime = seconds
            )
            database.b()
            database.c()
            try {
                readRecordDao.insertionAdapter.g(newRecord)
                database.p()
            } finally {
                // Sits in finally, so k() runs even when the insert or p() throws.
                database.k()
            }
        } else {
            val updatedRecord = existingRecord.copy(
                time = existingRecord.time + seconds,
                tomeTime = existingRecord.tomeTime + seconds
            )
            database.b()
            database.c()
            try {
                readRecordDao.updateAdapter.f(updatedRecord)
                database.p()
            } finally {
                database.k()
            }
        }

        if (notify) {
            val timestamp = AppUtils.getDayStartMillis(System.currentTimeMillis()) / 1000L
            owner.reportSubject.onNext(timestamp.toInt())
        }
    }
}
