/*
 * Maps each feed detail entry to a FeedDetail, keeping the order of the list.
 */
package app.model

import com.elritix.data.network.model.FeedDetailModel
import app.model.FeedDetail
import app.model.FeedDetailReply
import app.mapper.toUserFeed

object GetFeedDetailList {

    val sec: (List<FeedDetailModel>) -> List<FeedDetail> = {
        it.map {
            // The reply and the feed are each nullable, so a null source leaves the matching field
            // null.
            FeedDetail(
                it.reply?.run { FeedDetailReply(content, nickname, avatar, time, images) },
                it.feed?.toUserFeed()
            )
        }
    }
}
