/*
 * Stores a bound-accounts reply and converts it for callers. The callback from firPreprocess
 * writes the reply as JSON to an MMKV instance for each user, and sec keeps only each account's
 * platform and account fields.
 */
package app.model

import com.elritix.data.UserDataRepository
import com.tencent.mmkv.MMKV
import com.elritix.data.cache.CacheClient as BookCache
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.BindAccountModelJsonAdapter
import app.model.BindAccountsResponse
import app.model.BoundAccount

object BindAccount {

    fun firPreprocess(repository: UserDataRepository): (BindAccountModel) -> Unit {
        return {
            val cacheStore = repository.coreStore.cacheStore
            // The value of getBalance() is used as the user id, both in the MMKV instance name and
            // as the key; for example, 42 gives instance user:42:account and key "42".
            val userId = repository.coreStore.getBalance()
            // Bound accounts are kept per user in their own MMKV instance.
            val mmkv = MMKV.mmkvWithID("user:$userId:account")
            // The cast to CacheClient throws if the delegate is another type, and then nothing is
            // written.
            val json = BindAccountModelJsonAdapter((cacheStore.delegate as BookCache).serializer()).toJson(it)
            mmkv.encode(userId.toString(), json)
        }
    }

    val sec: (BindAccountModel) -> BindAccountsResponse = {
        BindAccountsResponse(it.accounts.map { BoundAccount(it.platform, it.account) })
    }
}
