/*
 * Converts a DL message-list reply into DLMessageData by mapping the type list and the message
 * list separately. Each list keeps its order and its length.
 */
package app.model

import com.elritix.data.network.model.DLMessageDataModel
import app.model.DLMessage
import app.model.DLMessageData
import app.model.MessageType
import app.mapper.toBook

object DlMessageList {

    val sec: (DLMessageDataModel) -> DLMessageData = {
        DLMessageData(
            it.types.map {
                // Each type keeps its unread count and sort value exactly as received, with no
                // reordering.
                MessageType(
                    it.type,
                    it.name,
                    it.hasNew,
                    it.unreadCount,
                    it.sort
                )
            },
            it.messages.map {
                // The book is optional; a message without one gets a null book instead of failing
                // the whole mapping.
                DLMessage(
                    it.id,
                    it.title,
                    it.content,
                    it.image,
                    it.link,
                    it.type,
                    it.status,
                    it.targetId,
                    it.createTime,
                    it.expireTime,
                    it.book?.toBook(),
                    it.extra
                )
            })
    }
}
