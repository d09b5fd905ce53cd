package app.state

/**
 * Told which page of a banner was tapped.
 */
fun interface Identifiable {
    fun onItemClick(position: Int)
}
