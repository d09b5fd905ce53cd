package group.deny.app.reader

/**
 * Told by the page view when text is selected, to show the text menu at the selection.
 */
interface ReaderEventListener {
    fun showTextMenu(text: String, x: Float, y: Float, width: Int, isLeft: Boolean, isRight: Boolean)
}
