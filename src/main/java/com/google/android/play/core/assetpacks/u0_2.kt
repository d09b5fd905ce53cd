package com.google.android.play.core.assetpacks

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Small helpers the app's data and analytics code shares: the application context and event
 * parameter bundles.
 */
object u0_2 {

    /** The application context, set once at start by DeviceUtils.init. */
    @JvmStatic
    lateinit var r: Context

    /** A bundle of the given key and value pairs, in order, e.g. event parameters. */
    @JvmStatic
    fun e(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}
