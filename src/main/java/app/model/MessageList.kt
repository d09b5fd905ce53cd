/*
 * Maps each message model to a MessageListItem with id, title, content, time and type, keeping the
 * order.
 */
package app.model

import com.elritix.data.network.model.MessageListModel
import app.model.MessageListItem

object MessageList {

    val sec: (List<MessageListModel>) -> List<MessageListItem> = {
        it.map {
            MessageListItem(
                it.id,
                it.title,
                it.content,
                it.time,
                it.type
            )
        }
    }
}
