/*
 * Maps a UserVIPInfoDetailModel to a UserVipInfoDetail by calling toUserVipInfoDetail.
 */
package app.model

import com.elritix.data.network.model.UserVIPInfoDetailModel
import app.model.UserVipInfoDetail as UserVIPInfoDetail
import app.mapper.toUserVipInfoDetail

object GetUserVIPInfoDetail {

    val sec: (UserVIPInfoDetailModel) -> UserVIPInfoDetail = {
        it.toUserVipInfoDetail()
    }
}
