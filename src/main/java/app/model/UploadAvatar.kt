/*
 * Writes a new avatar onto the current user's database row.
 */
package app.model

import com.elritix.data.UserDataRepository
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.UploadAvatarModel

object UploadAvatar {

    fun firPreprocess(repository: UserDataRepository): (UploadAvatarModel) -> Unit {
        return {
            val databaseStore = repository.coreStore.databaseStore
            val avatar = it.data?.avatar
            // If the reply has no data or no avatar, the database is left unchanged.
            if (avatar != null) {
                val dao = (databaseStore.db.target as AppDatabase).userDao()
                val user = dao.getCurrentUser()
                // Without a current user nothing is written. Otherwise only the avatar field
                // changes before the update.
                if (user != null) {
                    user.avatar = avatar
                    dao.update(user)
                }
            }
        }
    }
}
