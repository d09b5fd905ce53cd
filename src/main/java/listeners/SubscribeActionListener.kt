package listeners

/** What a subscribe offer acts for: the screen that made it ([owner]) and the offer itself ([payload]). */
class SubscribeActionListener(val kind: Int, val owner: Any, val payload: Any)
