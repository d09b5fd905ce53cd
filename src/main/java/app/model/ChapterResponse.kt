package app.model

import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterDetail
import com.elritix.domain.model.ChapterUnlockHint

data class ChapterResponse(
    /** True when the chapter can be read (the server's lock state 1, or a cached text). */
    val available: Boolean,
    val bookId: Int,
    val message: String,
    val detail: ChapterDetail,
    val unlockHint: ChapterUnlockHint?,
    val autoSubscribe: Boolean,
    val price: Int,
    val balance: Balance?,
    val chapterId: Int,
    /** Why the chapter stays locked, as the server says (9006, 9008, 5002: see RequestChapterConsumer); 0 when readable. */
    val code: Int = 0
)
