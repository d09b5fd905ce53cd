/*
 * Gives a reader of the cached shield chapter ids for one book, or null when none are cached.
 */
package app.model

import com.elritix.data.UserDataRepository

object RxBookShieldList {

    fun sec(repository: UserDataRepository, bookId: Int): () -> List<Int>? {
        return {
            repository.coreStore.cacheStore.getShieldChapters(bookId)
        }
    }
}
