package com.dorteno.app.ui.library

import ud.g
import ud.i_2
import ud.j_2

/**
 * Wraps one lambda as three callback types. apply needs the lambda to return a List or null, and
 * test needs a Boolean, or the cast throws.
 */
class LibraryFunctionWrapper(
    val kind: Int,
    val function: (Any?) -> Any?,
) : g<Any?>, j_2<Any?>, i_2<Any?, Any?> {

    override fun accept(t: Any?) {
        function.invoke(t)
    }

    override fun apply(t: Any?): Any? {
        return function.invoke(t) as List<*>?
    }

    override fun test(t: Any?): Boolean {
        return function.invoke(t) as Boolean
    }
}
