package ads

import com.tapjoy.TJConnectListener

/**
 * Result of the Tapjoy connect started by TapjoyWorker. The user id travels in the connect flags,
 * so neither outcome has more to do; a failed connect is tried again on the next run of the worker.
 */
class TapjoyConnectListener : TJConnectListener {
    override fun onConnectSuccess() {}

    override fun onConnectFailure() {}
}
