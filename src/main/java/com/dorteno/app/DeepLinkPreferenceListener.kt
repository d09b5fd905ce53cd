/*
 * Forwards the stored deep link to DortenoApplication.handleFirebaseDeepLink whenever the
 * "deeplink" preference key changes; it ignores other keys and a null value.
 */
package com.dorteno.app

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener

class DeepLinkPreferenceListener(
    private val application: DortenoApplication,
) : OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        if ("deeplink" == key) {
            prefs.getString(key, null)?.let { deepLink ->
                application.handleFirebaseDeepLink(deepLink)
            }
        }
    }
}
