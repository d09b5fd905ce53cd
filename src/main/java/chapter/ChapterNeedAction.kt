/*
 * A chapter result that needs a further step, carrying a status code and text, the chapter, and an
 * optional unlock hint and balance.
 */
package chapter

import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterDetail
import com.elritix.domain.model.ChapterUnlockHint

data class ChapterNeedAction(
    val bookId: String, val chapterId: String,
    val code: Int, val desc: String,
    val chapter: ChapterDetail, val hint: ChapterUnlockHint?,
    val balance: Balance?,
) : ChapterAction()
