package bookshelf

import app.sync.ShelfSyncItem

/** The body of a bookshelf sync: its folders and loose books, each folder with the books it holds. */
class RequestBookShelfListModel(val list: List<ShelfSyncItem>)
