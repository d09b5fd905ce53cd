package com.dorteno.app.ui.reader

class ReaderCallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val function: (Any?) -> Any?
) : ud.j_2<Any>, ud.g<Any?>, ud.i_2<Any, Any?> {
    override fun accept(t: Any?) {
        function(t)
    }

    override fun apply(t: Any): Any? = function(t)

    /**
     * Throws ClassCastException if the function returns null or a non-Boolean.
     */
    override fun test(t: Any): Boolean = function(t) as Boolean
}
