package subscription

/** A failed request, with the server's code and message. */
open class SubscribeErrorState(val code: Int, val message: String) : SubscribeState()
