/*
 * Writes the coin, premium and level from a balance reply to the database in one call.
 */
package app.model

import com.elritix.data.UserDataRepository
import com.elritix.data.network.model.BalanceModel

object UpdateUserBalance {

    fun firPreprocess(repository: UserDataRepository): (BalanceModel) -> Unit {
        return {
            repository.coreStore.databaseStore.updateUserLevel(it.coin, it.premium, it.level)
        }
    }
}
