/*
 * Saves the user from an AuthModel reply to the database.
 */
package app.model

import com.elritix.data.UserDataRepository
import com.elritix.data.network.model.AuthModel
import yb.BookEntityMapper

object SetupPassword {

    fun firPreprocess(repository: UserDataRepository): (AuthModel) -> Unit {
        return {
            // The second argument to toUserEntity is always 0 here.
            repository.coreStore.databaseStore.saveUser(
                BookEntityMapper.toUserEntity(it, 0)
            )
        }
    }
}
