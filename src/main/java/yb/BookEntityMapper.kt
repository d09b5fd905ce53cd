package yb

/**
 * Conversions between the book tables' rows and the app's book models. The search database lists
 * it among its DAO classes (with no type converters).
 */
object BookEntityMapper
