/*
 * Converts each UserFeedModel with toUserFeed, keeping the list order.
 */
package app.model

import com.elritix.data.network.model.UserFeedModel
import app.model.UserFeed
import app.mapper.toUserFeed

object GetUserFeedList {

    val sec: (List<UserFeedModel>) -> List<UserFeed> = {
        it.map { it.toUserFeed() }
    }
}
