// Stand-in for the Tapjoy offerwall SDK (com.tapjoy), which no registry here serves.
// Only the members the app calls. It never connects, so offers report no fill.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import java.util.Hashtable;

public final class Tapjoy {
    private static boolean debugEnabled;
    private static String userId;
    private static Activity activity;

    private Tapjoy() {}

    public static boolean isConnected() {
        return false;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        if (listener != null) {
            listener.onConnectFailure();
        }
    }

    public static void setUserID(String id, TJSetUserIDListener listener) {
        userId = id;
        if (listener != null) {
            listener.onSetUserIDFailure("Tapjoy is not connected");
        }
    }

    public static void setActivity(Activity current) {
        activity = current;
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(name, listener);
    }
}
