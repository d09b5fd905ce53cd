package com.facebook.appevents

import android.content.SharedPreferences
import androidx.core.os.bundleOf
import app.storage.MultiDelegate
import com.google.firebase.analytics.FirebaseAnalytics
import group.deny.platform_google.AnalyticsTracker

/**
 * The app's event loggers, set by the Application when it starts, and the standard events the
 * screens report through them.
 */
object i_2 {

    /** Facebook app events (a [MultiDelegate] holding the Facebook logger). */
    @JvmStatic
    lateinit var a: MultiDelegate

    /** Firebase analytics. */
    @JvmStatic
    lateinit var b: AnalyticsTracker

    /** "user_action_pref": counters of what the user did. */
    @JvmStatic
    lateinit var c: SharedPreferences

    /** A book went into the library. */
    @JvmStatic
    fun b(bookId: String) {
        b.analytics.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, bundleOf(FirebaseAnalytics.Param.ITEM_ID to bookId))
    }

    /** A purchase of [priceMicros] millionths of [currency] completed, bought from [source]. */
    @JvmStatic
    fun D(priceMicros: Long, currency: String, source: String) {
        b.analytics.logEvent(
            FirebaseAnalytics.Event.PURCHASE,
            bundleOf(
                FirebaseAnalytics.Param.VALUE to priceMicros / 1_000_000.0,
                FirebaseAnalytics.Param.CURRENCY to currency,
                FirebaseAnalytics.Param.SOURCE to source
            )
        )
    }

    /** The pay screen opened to buy chapters of [bookId]. */
    @JvmStatic
    fun e(bookId: String) {
        b.analytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundleOf(FirebaseAnalytics.Param.ITEM_ID to bookId))
    }

    /** Something was shared from [source]. */
    @JvmStatic
    fun Q(source: String) {
        b.analytics.logEvent(FirebaseAnalytics.Event.SHARE, bundleOf(FirebaseAnalytics.Param.SOURCE to source))
    }

    /** A search ran. */
    @JvmStatic
    fun O() {
        b.analytics.logEvent(FirebaseAnalytics.Event.SEARCH, null)
    }

    /** The user signed in. */
    @JvmStatic
    fun E() {
        b.analytics.logEvent(FirebaseAnalytics.Event.LOGIN, null)
    }
}
