package com.facebook.appevents

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.dorteno.app.ui.rewards.RewardsActivity
import work.WorkRequests
import com.elritix.data.preference.PreferenceDataRepository
import group.deny.goodbook.injection.AppComponents
import io.reactivex.schedulers.Schedulers

/**
 * The app's key-value cache, the base of the data layer's cache clients: every instance reads and
 * writes the same preferences file, and [k] gives the first one made. Its companion holds the app's
 * WorkManager and the shortcuts that start its background workers. Each shortcut runs its worker as
 * unique work named after the worker, replacing a run still pending.
 */
open class m_2(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("cache", Context.MODE_PRIVATE)

    init {
        if (store == null) {
            store = this
        }
    }

    fun c(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun d(defaultValue: Int, key: String): Int = prefs.getInt(key, defaultValue)

    /** The time or count saved under [key], 0 when none is. */
    fun e(key: String): Long = prefs.getLong(key, 0L)

    fun g(key: String, defaultValue: String): String? = prefs.getString(key, defaultValue)

    fun i(value: Int, key: String) = prefs.edit().putInt(key, value).apply()

    fun j(value: Long, key: String) = prefs.edit().putLong(key, value).apply()

    fun k(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun l(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    companion object {
        private var store: m_2? = null

        /** The cache made first, when the app's stores were built. */
        @JvmStatic
        fun k(): m_2 = store ?: throw IllegalStateException("No cache has been made yet")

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

        /** Loads the user's bookshelf when the main screen is set up. */
        @JvmStatic
        fun u() = enqueue("InitBookshelfWorker", null)

        /** Sends the local bookshelf to the cloud shelf after it changed on the device. */
        @JvmStatic
        fun v() = enqueue("BookShelfPushWorker", null)

        /** Registers the push token with the server. */
        @JvmStatic
        fun x() = enqueue("PushRegisterWorker", null)

        /** The intent that opens the rewards screen (check-in and missions). */
        @JvmStatic
        fun f(context: Context): Intent = Intent(context, RewardsActivity::class.java)

        /** Saves the ids of the book classes the user prefers; nothing waits for the answer. */
        @JvmStatic
        fun y(prefers: IntArray) {
            PreferenceDataRepository(AppComponents.preferenceStore).saveUserReadingPrefers(prefers)
                .subscribeOn(Schedulers.io())
                .subscribe({}, {})
        }
    }
}
