package ads

import com.tapjoy.TJConnectListener

/**
 * Result of the Tapjoy connect started by TapjoyWorker. The user id travels in the connect flags
 * and the worker does not wait for the outcome, so neither callback has more to do.
 */
class TapjoyConnectListener : TJConnectListener {
    override fun onConnectSuccess() {}

    override fun onConnectFailure() {}
}
