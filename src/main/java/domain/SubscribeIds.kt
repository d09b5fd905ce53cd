package domain

/**
 * The chapters of a book the user has bought, or wholeBook when the whole book is bought.
 */
data class SubscribeIds(
    val ids: IntArray,
    val wholeBook: Boolean
)
