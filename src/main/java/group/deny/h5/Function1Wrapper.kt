/*
 * Lets one Kotlin function serve as g, i_2 and j_2 at once. apply casts its result to c_2 and test
 * casts it to Boolean.
 */
package group.deny.h5

import pd.c_2
import ud.g
import ud.i_2
import ud.j_2

/**
 * Adapts a Kotlin function to the Rx consumer, mapper and predicate callbacks.
 */
class Function1Wrapper(
    val kind: Int,
    val function: Function1<Any?, Any?>
) : g<Any?>, i_2<Any?, c_2>, j_2<Any?> {

    override fun accept(p0: Any?) {
        // Every branch makes the same call, so kind does not change what accept does.
        when (kind) {
            0 -> function.invoke(p0)
            1 -> function.invoke(p0)
            2 -> function.invoke(p0)
            3 -> function.invoke(p0)
            4 -> function.invoke(p0)
            else -> function.invoke(p0)
        }
    }

    override fun apply(p0: Any?): c_2 {
        // If the function returns anything other than a c_2, this throws ClassCastException.
        return function.invoke(p0) as c_2
    }

    override fun test(p0: Any?): Boolean {
        // A null result throws rather than counting as false.
        return function.invoke(p0) as Boolean
    }

}
