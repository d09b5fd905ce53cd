package app.model

import com.elritix.data.UserDataRepository
import com.elritix.data.network.model.UserModel
import app.model.UserInfo
import nb.UserEntity
import app.mapper.toUser

object GetUserInfo {

    fun firPreprocess(repository: UserDataRepository): (UserModel) -> Unit {
        return {
            // Stores the response as the local user record; arguments are positional in UserEntity
            // order. Three slots get fixed 0, null, null, and the last flag is true only when
            // userType is 2.
            repository.coreStore.databaseStore.syncUserInfo(
                UserEntity(
                    it.id,
                    it.nickname,
                    it.avatar,
                    it.mobile,
                    it.email,
                    it.vipLevel,
                    it.vipExpireTime,
                    it.coin,
                    it.registerTime,
                    it.lastLoginTime,
                    it.premium,
                    it.level,
                    it.exp,
                    it.isVip,
                    it.checkedIn,
                    0,
                    null,
                    null,
                    it.gender,
                    it.followCount,
                    it.userType == 2
                )
            )
        }
    }

    val sec: (UserModel) -> UserInfo = {
        it.toUser()
    }
}
