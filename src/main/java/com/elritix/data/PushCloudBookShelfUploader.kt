package com.elritix.data

import app.sync.ShelfSyncItem
import bookshelf.RequestBookShelfListModel
import com.elritix.common.network.model.MessageModel
import io.reactivex.Single

/** Sends the shelf's folders and books to the cloud, with the user's migration flag and token. */
internal class PushCloudBookShelfUploader(
    private val repository: BookShelfDataRepository,
    private val hasMigration: Boolean,
    private val token: String
) : (Pair<Int, ArrayList<ShelfSyncItem>>) -> Single<MessageModel> {
    override fun invoke(request: Pair<Int, ArrayList<ShelfSyncItem>>): Single<MessageModel> =
        repository.coreStore.networkStore.api.pushCloudBookShelfAll(
            RequestBookShelfListModel(request.second), if (hasMigration) 1 else 0, token
        )
}
