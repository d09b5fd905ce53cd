/*
 * Maps a UserBadgeModel to a Badge by calling toUserBadge.
 */
package app.model

import com.elritix.data.network.model.UserBadgeModel
import app.model.Badge
import app.mapper.toUserBadge

object GetUserTaskDaily {

    val sec: (UserBadgeModel) -> Badge = {
        it.toUserBadge()
    }
}
