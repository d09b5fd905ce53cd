package com.elritix.data

import com.elritix.common.network.model.MessageModel
import io.reactivex.Completable

/** Once the shelf is in the cloud, marks the user's shelf as migrated (the flag the push reads). */
internal class PushCloudBookShelfCompleter(private val repository: BookShelfDataRepository) :
    (MessageModel) -> Completable {
    override fun invoke(message: MessageModel): Completable = Completable.fromAction {
        repository.coreStore.cacheStore.putBoolean("uer_is_migration:${repository.coreStore.getBalance()}", true)
    }
}
