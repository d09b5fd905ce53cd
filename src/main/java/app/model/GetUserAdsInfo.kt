/*
 * The callback from firPreprocess writes the VIP owner reply to the database, and sec maps the
 * same reply to a UserAction.
 */
package app.model

import com.elritix.data.UserDataRepository
import com.elritix.data.network.model.UserVipOwnerModel
import app.model.UserAction
import app.mapper.toUserVipOwner

object GetUserAdsInfo {

    fun firPreprocess(repository: UserDataRepository): (UserVipOwnerModel) -> Unit {
        return {
            // The raw network model is passed to updateVipInfo as it is.
            repository.coreStore.databaseStore.updateVipInfo(it)
        }
    }

    val sec: (UserVipOwnerModel) -> UserAction = {
        it.toUserVipOwner()
    }
}
