package com.squareup.moshi

class y_2 {
    @JvmField
    val a: ArrayList<Any?>

    // Insertion position for the next entry added through a(...)
    @JvmField
    var b = 0

    constructor(routes: ArrayList<Any?>) {
        a = routes
    }

    constructor(kind: Int) {
        when (kind) {
            1 -> {
                a = ArrayList()
                b = 128
            }
            else -> {
                a = ArrayList()
                b = 0
            }
        }
    }

    /**
     * A null adapter fails here with IllegalArgumentException before the list changes.
     */
    fun a(type: Class<*>, jsonAdapter: JsonAdapter<*>?) {
        require(jsonAdapter != null) {
            "jsonAdapter == null"
        }
        // Each new entry goes after the previously added ones, ahead of anything appended later
        a.add(b++, Moshi.newAdapterFactory(type, jsonAdapter))
    }

    /**
     * True while entries sit after the insertion position, i.e. ones appended outside a(...).
     */
    fun b(): Boolean {
        return b < a.size
    }
}
