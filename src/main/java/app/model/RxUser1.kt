package app.model

import app.model.UserInfo
import nb.UserEntity
import yb.toUserInfo

object RxUser {

    /**
     * Converts the stored UserEntity to UserInfo with toUserInfo.
     */
    val sec: (UserEntity) -> UserInfo = {
        it.toUserInfo()
    }
}
