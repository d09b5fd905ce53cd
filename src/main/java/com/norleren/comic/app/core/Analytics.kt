package com.norleren.comic.app.core

import android.util.Log

/**
 * The app's usage events. No analytics service is linked into this build, so each event is written
 * to the log under "Analytics".
 */
object Analytics {
    private const val TAG = "Analytics"

    @JvmStatic
    fun init() {
        Log.i(TAG, "session started")
    }

    /** A new FCM token was saved. */
    @JvmStatic
    fun updateToken() {
        Log.i(TAG, "push token updated")
    }

    /** Firebase issued a new FCM token. */
    @JvmStatic
    fun onTokenRefresh() {
        Log.i(TAG, "push token refreshed")
    }

    @JvmStatic
    fun log() {
        Log.i(TAG, "sign-in page viewed")
    }
}
