package com.dorteno.app.ui.bookdetail

import io.reactivex.functions.Consumer

/**
 * Wraps a (Any?) -> Unit lambda as a Consumer of any value, so a null value is passed on to action
 * unchanged.
 */
class Function1Consumer(
    val kind: Int,
    val action: (Any?) -> Unit
) : Consumer<Any?> {
    // Every kind forwards the value to the same action.
    override fun accept(value: Any?) {
        // Any kind, including negative values or ones above 28, reaches a branch that calls
        // action, so no value of kind can make accept throw or skip the call.
        when (kind) {
            0 -> action(value)
            1 -> action(value)
            2 -> action(value)
            3 -> action(value)
            4 -> action(value)
            5 -> action(value)
            6 -> action(value)
            7 -> action(value)
            8 -> action(value)
            9 -> action(value)
            10 -> action(value)
            11 -> action(value)
            12 -> action(value)
            13 -> action(value)
            14 -> action(value)
            15 -> action(value)
            16 -> action(value)
            17 -> action(value)
            18 -> action(value)
            19 -> action(value)
            20 -> action(value)
            21 -> action(value)
            22 -> action(value)
            23 -> action(value)
            24 -> action(value)
            25 -> action(value)
            26 -> action(value)
            27 -> action(value)
            28 -> action(value)
            else -> action(value)
        }
    }
}
