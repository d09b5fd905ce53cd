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
            // (user table column) order. Columns the answer does not carry get 0, login type, token
            // and login time 0, null, null (syncUserInfo keeps the stored ones), and the last flag
            // is true for any userType (VIP 1, member 2), as the login's row has it.
            repository.coreStore.databaseStore.syncUserInfo(
                UserEntity(
                    it.id,
                    it.nickname,
                    it.avatar,
                    it.mobile,
                    it.email,
                    it.emailVerify,
                    it.registerTime,
                    it.vipLevel,
                    0,
                    it.vipExpireTime,
                    it.coin,
                    it.premium,
                    0,
                    it.checkedIn,
                    it.vipState == 1,
                    0,
                    null,
                    null,
                    it.followCount,
                    it.userType,
                    it.userType > 0
                )
            )
        }
    }

    val sec: (UserModel) -> UserInfo = {
        it.toUser()
    }
}
