/*
 * Runs as a WorkManager job that links the current user with the Tapjoy SDK. If the SDK already
 * reports a connection, it only registers the user ID. Otherwise it connects with logging turned
 * on and the user ID in the option table.
 */
package group.deny.app.data

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import ads.TapjoyConnectListener
import com.tapjoy.TJSetUserIDListener
import com.tapjoy.Tapjoy
import group.deny.goodbook.injection.AppComponents
import java.util.Hashtable

class TapjoyWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    val appContext: Context = context

    override fun doWork(): Result {
        // The ID is sent as a string via toString() here, while the connect branch stores the raw
        // getUserId() value.
        if (Tapjoy.isConnected()) {
            /** Register User ID once SDK is successfully initialized */
            Tapjoy.setUserID(AppComponents.getUserId().toString(), object : TJSetUserIDListener {
                override fun onSetUserIDSuccess() {}

                override fun onSetUserIDFailure(error: String?) {}
            })
        } else {
            /** Turn off debugging & enable logging */
            Tapjoy.setDebugEnabled(false)

            /** Default TJC Values dictionary */
            val connectFlags = Hashtable<String, Any>()
            connectFlags["TJC_OPTION_ENABLE_LOGGING"] = "true"
            connectFlags["TJC_OPTION_USER_ID"] = AppComponents.getUserId()

            /** Establish connection with Tapjoy Server */

            connectFlags.toString()
            Tapjoy.connect(
                appContext,
                "YOUR_TAPJOY_SDK_KEY",
                connectFlags,
                TapjoyConnectListener()
            )

        }
        // Success is returned right after the calls are issued. The listeners report later and
        // never change this result.
        return Result.success()
    }

}
