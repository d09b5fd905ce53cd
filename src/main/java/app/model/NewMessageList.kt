/*
 * Converts a new-message reply into MessageData by mapping the type list and the message list
 * separately.
 */
package app.model

import com.elritix.data.network.model.MessageDataModel
import app.model.MessageData
import app.model.MessageType
import app.model.NewMessage

object NewMessageList {

    val sec: (MessageDataModel) -> MessageData = {
        MessageData(
            it.types.map {
                MessageType(
                    it.type,
                    it.name,
                    it.hasNew,
                    it.unreadCount,
                    it.sort
                )
            },
            it.messages.map {
                // NewMessage takes its arguments by position in a different order from DLMessage:
                // type comes before createTime, link and extra come last, and there is no book.
                // Keep this order when changing either class.
                NewMessage(
                    it.id,
                    it.title,
                    it.content,
                    it.image,
                    it.type,
                    it.createTime,
                    it.status,
                    it.targetId,
                    it.link,
                    it.extra
                )
            }
        )
    }
}
