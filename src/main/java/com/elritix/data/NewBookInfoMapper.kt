/*
 * Copies a CheckNewBookModel's new-book fields one to one into a BookExtension. isNewBook becomes
 * isShowHotword without any deadline check, unlike IsNewBookChecker.
 */
package com.elritix.data

import com.elritix.data.network.model.CheckNewBookModel
import app.model.BookExtension

internal object NewBookInfoMapper : (CheckNewBookModel) -> BookExtension {
    override fun invoke(model: CheckNewBookModel): BookExtension = model.run {
        BookExtension(
            isShowHotword = isNewBook,
            deadline = deadline,
            hotwordCount = hotwordCount,
            hotwordLabel = hotwordLabel,
            smallTaskStatus = smallTaskStatus,
            smallTaskLabel = smallTaskLabel,
            pictureUrl = pictureUrl
        )
    }
}
