package com.facebook.appevents

import android.content.SharedPreferences

/**
 * The app's shared preference files, opened by the Application when it starts.
 */
object g {
    /** "global_pref": push tokens, registration time and global settings. */
    @JvmStatic
    lateinit var b: SharedPreferences

    /** "global_pref_2": times of throttled background checks. */
    @JvmStatic
    lateinit var c: SharedPreferences

    /** "select_environment_name": the chosen server environment. */
    @JvmStatic
    lateinit var d: SharedPreferences
}
