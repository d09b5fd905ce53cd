package listener

/**
 * Told when a list item becomes fully visible or stops being so. Each list passes its own three
 * values (the item or its id, its position, the visibility), in the order its item hands them on.
 */
fun interface FullVisibleChangeListener {
    operator fun invoke(first: Any?, second: Any?, third: Any?): Any?
}
