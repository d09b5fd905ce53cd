/*
 * Maps chapter comment data into the app model. The chapter count becomes hotCommentCount, and
 * each paragraph entry keeps its id and count while its text becomes commentPreview.
 */
package com.elritix.data

import app.model.ChapterCommentDataItem
import app.model.ParagraphCommentData
import com.elritix.data.network.model.ChapterCommentDataModel

private object ChapterCommentDataMapper : (ChapterCommentDataModel) -> ChapterCommentDataItem {
    override fun invoke(it: ChapterCommentDataModel): ChapterCommentDataItem {
        // Paragraph order is kept, and no paragraph is dropped, even one with a zero count.
        return ChapterCommentDataItem(
            hotCommentCount = it.chapterCommentCount,
            list = it.paragraphCommentData.map { model ->
                ParagraphCommentData(
                    paragraphId = model.paragraphId,
                    commentCount = model.commentCount,
                    commentPreview = model.commentText
                )
            }
        )
    }
}
