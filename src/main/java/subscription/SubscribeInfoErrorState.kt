package subscription

/** The request for a chapter's purchase terms failed. */
class SubscribeInfoErrorState(code: Int, desc: String) : SubscribeErrorState(code, desc)
