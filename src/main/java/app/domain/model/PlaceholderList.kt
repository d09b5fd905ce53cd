/*
 * Wraps a list of any element type; equality compares the list contents.
 */
package app.domain.model

data class PlaceholderList(val list: ArrayList<*>)
