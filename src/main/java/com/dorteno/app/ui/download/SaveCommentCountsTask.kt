package com.dorteno.app.ui.download

import com.elritix.data.BookDataRepository
import com.tencent.mmkv.MMKV
import io.reactivex.functions.Action
import org.json.JSONObject

/**
 * Stores a chapter's paragraph comment counts where ParagraphCommentsCallable reads them back
 * (the book's paragraph store, keyed by chapter id).
 */
class SaveCommentCountsTask(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int,
    private val counts: Map<String, Int>
) : Action {
    override fun run() {
        MMKV.mmkvWithID("book:$bookId:chapter:paragraph").encode(chapterId.toString(), JSONObject(counts).toString())
    }
}
