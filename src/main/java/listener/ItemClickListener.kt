package listener

/**
 * Told when an item of a list (or a filter) is picked. Each list passes its own four values in
 * order, for example the kind of item, its target, its text and its position; unused ones are null.
 */
fun interface ItemClickListener {
    operator fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?)
}
