package app.state

/**
 * Told when a banner has come to rest on another page.
 */
fun interface Holder {
    fun onPositionChanged(position: Int)
}
