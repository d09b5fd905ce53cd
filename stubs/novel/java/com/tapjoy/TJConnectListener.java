// Stand-in for the Tapjoy SDK (see Tapjoy.java): connect callbacks.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
