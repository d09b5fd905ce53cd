package work

import android.util.Log
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

/**
 * Builds and enqueues the app's workers by the simple name of their class, as one-time work.
 */
object WorkRequests {

    /** Packages that hold the app's workers, searched in this order. */
    private val workerPackages = arrayOf("group.deny.app.data.worker", "group.deny.app.data", "group.deny.common")

    /**
     * The worker class named [workerName] in the worker packages, or null when the app has none.
     */
    @JvmStatic
    fun workerClass(workerName: String): Class<out ListenableWorker>? {
        for (pkg in workerPackages) {
            try {
                return Class.forName("$pkg.$workerName").asSubclass(ListenableWorker::class.java)
            } catch (e: ClassNotFoundException) {
                // try the next package
            }
        }
        return null
    }

    /**
     * A one-time request for the worker named [workerName], carrying [data] when given.
     */
    @JvmStatic
    fun request(workerName: String, data: Data?): OneTimeWorkRequest? {
        val workerClass = workerClass(workerName) ?: return null
        val builder = OneTimeWorkRequest.Builder(workerClass)
        if (data != null) {
            builder.setInputData(data)
        }
        return builder.build()
    }

    /**
     * Enqueues the worker named [workerName] as the unique work [uniqueName]; [policy] decides
     * what happens to pending work of that name. A name with no worker class is logged and
     * nothing is enqueued.
     */
    @JvmStatic
    fun enqueueUniqueWork(
        workerName: String,
        data: Data?,
        workManager: WorkManager,
        uniqueName: String,
        policy: ExistingWorkPolicy
    ): OneTimeWorkRequest? {
        val request = request(workerName, data)
        if (request == null) {
            Log.w("WorkRequests", "no worker class named $workerName")
            return null
        }
        workManager.enqueueUniqueWork(uniqueName, policy, request)
        return request
    }
}
