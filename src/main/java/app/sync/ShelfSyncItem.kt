package app.sync

/** An entry of the bookshelf sync request: a folder or a book. */
interface ShelfSyncItem
