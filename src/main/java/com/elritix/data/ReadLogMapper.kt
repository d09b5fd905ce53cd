/*
 * Copies bookId, chapterId, chapterIndex, position and readTime from a ReadLogModel into a
 * ReadLog, by position.
 */
package com.elritix.data

import com.elritix.data.network.model.ReadLogModel
import app.model.ReadLog

internal object ReadLogMapper : (ReadLogModel) -> ReadLog {
    override fun invoke(model: ReadLogModel) = model.run {
        ReadLog(bookId, chapterId, chapterIndex, position, readTime)
    }
}
