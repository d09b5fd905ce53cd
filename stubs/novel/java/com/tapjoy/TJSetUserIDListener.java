// Stand-in for the Tapjoy SDK (see Tapjoy.java): user id callbacks.
package com.tapjoy;

public interface TJSetUserIDListener {
    void onSetUserIDSuccess();

    void onSetUserIDFailure(String error);
}
