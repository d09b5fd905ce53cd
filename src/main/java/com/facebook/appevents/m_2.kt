package com.facebook.appevents

import androidx.lifecycle.LiveData
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import work.WorkRequests

/**
 * The app's WorkManager and the shortcuts that start its background workers. Each shortcut runs
 * its worker as unique work named after the worker, replacing a run still pending.
 */
object m_2 {

    /** Set by the Application when it starts. */
    @JvmStatic
    lateinit var a: WorkManager

    /** A one-time request for the worker named [workerName] with [data]. */
    @JvmStatic
    fun g(workerName: String, data: Data?): OneTimeWorkRequest =
        WorkRequests.request(workerName, data) ?: throw IllegalArgumentException("No worker named $workerName")

    /** The states of the unique work [name], for observing its result. */
    @JvmStatic
    fun q(name: String): LiveData<List<WorkInfo>> = a.getWorkInfosForUniqueWorkLiveData(name)

    private fun enqueue(workerName: String, data: Data?) {
        WorkRequests.enqueueUniqueWork(workerName, data, a, workerName, ExistingWorkPolicy.REPLACE)
    }

    /** Binds the device's advertising id to the analytics id and channel. */
    @JvmStatic
    fun d() = enqueue("BindAppIdWorker", null)

    /** Fetches the ads configuration; [ignoreCache] fetches even when today's copy is fresh. */
    @JvmStatic
    fun i(ignoreCache: Boolean) = enqueue("AdsConfigSyncWorker", workDataOf("EXTRA_IGNORE_CACHE" to ignoreCache))

    /** Reports the finished share task. */
    @JvmStatic
    fun j() = enqueue("FinishBenefitsWorker", null)

    /** Registers the push token with the server. */
    @JvmStatic
    fun x() = enqueue("PushRegisterWorker", null)
}
