package util

/**
 * True for a stored time in milliseconds that could have been written: above zero (0 means nothing
 * was stored) and not later than now.
 */
fun Long.isValid(): Boolean = this in 1..System.currentTimeMillis()
