package com.google.android.gms.measurement.internal

/**
 * A marker chosen by the selector [a]; callers pass it to pick an overload of their own (for
 * example the grid offsets of ActivityCenterItemDecoration).
 */
class x_2(@JvmField val a: Int) {
    /** The preferences of the ads local source (AppComponents wraps its config cache). */
    @JvmField var preferences: Any? = null

    constructor(preferences: Any) : this(0) {
        this.preferences = preferences
    }
}
