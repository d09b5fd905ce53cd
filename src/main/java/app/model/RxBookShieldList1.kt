package app.model

object RxBookShieldList {

    fun sec(repository: UserDataRepository, bookId: Int): () -> List<Int>? {
        return {
            // Result is nullable, so callers must handle null as well as empty.
            repository.coreStore.cacheStore.getShieldChapters(bookId)
        }
    }
}
