package com.elritix.data

import app.sync.ShelfSyncItem

/** Lets the shelf sync request through only when it counts at least one book. */
internal object PushCloudBookShelfFilter : (Pair<Int, ArrayList<ShelfSyncItem>>) -> Boolean {
    override fun invoke(request: Pair<Int, ArrayList<ShelfSyncItem>>): Boolean = request.first > 0
}
