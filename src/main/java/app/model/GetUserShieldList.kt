/*
 * Merges the shield-chapter lists in a reply into the cache, book by book, and invalidates
 * book_shield_list once at the end.
 */
package app.model

import com.elritix.data.UserDataRepository
import com.elritix.data.network.model.ShieldListModel
import com.elritix.common.transform.RxStore

object GetUserShieldList {

    fun firPreprocess(repository: UserDataRepository): (ShieldListModel) -> Unit {
        return {
            val cache = repository.coreStore.cacheStore
            it.books.forEach {
                val cached = cache.getShieldChapters(it.bookId)
                val chapters = it.chapters
                val book = it.bookId
                // With nothing cached the new chapters are stored as they are. Otherwise they are
                // appended with duplicates kept; for example, cached [1,2] plus [2,3] stores
                // [1,2,2,3].
                if (cached.isNullOrEmpty()) {
                    cache.cacheShieldChapters(book, chapters)
                } else {
                    val newList = mutableListOf<Int>()
                    newList.addAll(cached)
                    newList.addAll(chapters)
                    cache.cacheShieldChapters(book, newList)
                }
            }
            // This runs only after every book in the reply has been written.
            RxStore.invalidate("book_shield_list")
        }
    }
}
