package com.dorteno.app;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;

/**
 * Host part, not app code: the host's network, as a device's. Robolectric's active network (mobile,
 * connected) carries only its transport, while WorkManager's network constraint (NetworkType.CONNECTED,
 * API 26 and later) waits for a network with internet that is validated; so no work waiting for a
 * network (the chapter downloads) ever ran. This shadow (named in robolectric.properties) is
 * Robolectric's, giving the active network those two capabilities as the app's ConnectivityManager is made.
 */
@Implements(ConnectivityManager.class)
public class ShadowHostNetwork extends ShadowConnectivityManager {
    public ShadowHostNetwork() {
        NetworkCapabilities active = getNetworkCapabilities(getActiveNetwork());
        Shadows.shadowOf(active).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(active).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }
}
