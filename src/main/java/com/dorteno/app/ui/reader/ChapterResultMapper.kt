/*
 * Converts a chapter response into a chapter action for the given chapter. An available chapter
 * becomes ChapterReady and is stored in chapterCache under its id string. If that chapter was
 * unlocked automatically, it is also announced on unlockedChapterSubject, and a chapter record for
 * the current user is inserted into the local database. An unavailable chapter becomes
 * ChapterNeedAction, which carries the response code, message, unlock hint and balance; it is not
 * cached.
 */
package com.dorteno.app.ui.reader

import chapter.ChapterAction
import chapter.ChapterNeedAction
import chapter.ChapterReady
import com.elritix.data.database.AppDatabase
import entity.ChapterRecordEntity
import app.model.ChapterResponse

class ChapterResultMapper internal constructor(
    private val viewModel: BookReaderViewModel,
    private val chapterId: Int
) : (ChapterResponse) -> ChapterAction {
    override fun invoke(response: ChapterResponse): ChapterAction {
        val action = if (response.isAvailable) {
            ChapterReady(viewModel.bookId.toString(), chapterId.toString(), response.cost, response.isAutoUnlocked, response.chapter)
                .also {
                    viewModel.chapterCache[chapterId.toString()] = it
                    if (response.isAutoUnlocked) {
                        viewModel.unlockedChapterSubject.onNext(it)
                        val dataSource = viewModel.bookRepository.dataSource
                        val databaseSource = dataSource.databaseSource
                        val userId = dataSource.currentUserId()
                        (databaseSource.holder.database as AppDatabase).chapterRecordDao()
                            .insert(ChapterRecordEntity(viewModel.bookId, chapterId, userId, false))
                    }
                }
        } else {
            ChapterNeedAction(viewModel.bookId.toString(), chapterId.toString(), response.code, response.message, response.chapter, response.unlockHint, response.balance)
        }
        return action
    }
}
