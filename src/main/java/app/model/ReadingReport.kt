package app.model

/** The answer to a reading-time report: the time counted, the coins and premium it earned, and the server's message. */
data class ReadingReport(
    val readTime: Int,
    val coins: Int,
    val premium: Int,
    val message: String
)
