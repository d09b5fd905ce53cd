/*
 * Converts an InviteEventModel into an InviteEventInfo, copying status and message and rebuilding
 * the optional data part.
 */
package com.elritix.data

import com.elritix.data.network.model.InviteEventModel
import model.InviteEventData
import model.InviteEventInfo

internal object InviteEventInfoMapper : (InviteEventModel) -> InviteEventInfo {
    override fun invoke(it: InviteEventModel): InviteEventInfo {
        // A null data stays null; otherwise id, nickname, avatar and title go positionally into
        // InviteEventData, so their order must follow its constructor.
        return InviteEventInfo(
            status = it.status,
            data = it.data?.let { data ->
                InviteEventData(
                    data.id,
                    data.nickname,
                    data.avatar,
                    data.title
                )
            },
            message = it.message
        )
    }
}
