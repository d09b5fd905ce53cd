package subscription

import app.model.ChapterSubscribeInfo

/** The purchase terms of a locked chapter. */
class SubscribeInfoState(val info: ChapterSubscribeInfo) : SubscribeState()
