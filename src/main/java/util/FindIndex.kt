package util

/** Position of the first element that matches [predicate], or -1 when none does. */
fun <T> List<T>.findIndex(predicate: (T) -> Boolean): Int = indexOfFirst(predicate)
