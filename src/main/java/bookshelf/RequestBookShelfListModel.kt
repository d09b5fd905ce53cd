package bookshelf

import app.sync.ShelfSyncItem
import com.squareup.moshi.JsonClass

/** The body of a bookshelf sync: its folders and loose books, each folder with the books it holds. */
@JsonClass(generateAdapter = true)
class RequestBookShelfListModel(val list: List<ShelfSyncItem>)
