/*
 * Stand-in for the one type of Xiaomi's GetApps install-referrer library (not served by any registry here)
 * that the AppsFlyer SDK needs to load: its referrer callback implements this listener. The JVM's verifier
 * loads it when AppsFlyer starts, where Android's does not. Without the library's client class AppsFlyer
 * finds no GetApps store and asks nothing of it.
 */
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
