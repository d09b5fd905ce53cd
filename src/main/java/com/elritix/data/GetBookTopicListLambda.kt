/*
 * Converts a BookTopicListModel into a BookTopicList: the optional header topic goes through
 * toBookTopic, and each entry in topics is copied field by field into a TopicBook.
 */
package com.elritix.data

import app.mapper.toBookTopic
import model.BookTopicList
import model.TopicBook
import com.android.billingclient.api.z_2
import com.elritix.data.network.model.BookTopicListModel

object GetBookTopicListLambda : (BookTopicListModel) -> BookTopicList {
    override fun invoke(ret: BookTopicListModel) = BookTopicList(
        ret.topic?.let { it.toBookTopic() },
        ret.topics.map {
            // Arguments are positional and must follow TopicBook's constructor order; only image
            // is transformed, and a null image stays null.
            TopicBook(
                it.id,
                it.topicId,
                it.bookId,
                it.title,
                it.type,
                it.subTitle,
                it.author,
                it.sortOrder,
                it.tag,
                it.intro,
                it.coverUrl,
                it.remark,
                it.wordCount,
                it.chapterCount,
                it.image?.let { img -> z_2.K(img) },
                it.status,
                it.startTime,
                it.endTime
            )
        }
    )
}
