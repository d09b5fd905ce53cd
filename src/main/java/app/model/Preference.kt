/*
 * Wraps a single untyped list in a data class.
 */
package app.model

data class Preference(
    val list: ArrayList<Any>
)
