package com.facebook.appevents

/**
 * A merged handler whose [kind] selects its behaviour. Kinds 4 and 5 are the two handlers the
 * Application hands to ze.l_2 when it starts; other kinds are the fallbacks of requests that
 * handle their own errors.
 */
class k_2(@JvmField val kind: Int)
