package com.elritix.data

import app.mapper.fetchBook
import io.reactivex.Completable

/** Fetches and stores the cloud shelf's books that have no local row yet, then puts the favourites on the shelf. */
internal class PullCloudBookShelfCompleter(
    private val repository: BookShelfDataRepository,
    private val sectionId: String
) : (Set<Int>) -> Completable {
    override fun invoke(bookIds: Set<Int>): Completable = Completable.merge(
        bookIds.map { repository.fetchBook(it).flatMap(AddToDefaultLibraryMapper(repository)).ignoreElement() }
    ).andThen(Completable.defer { // then the pulled favourites (and local ones) go onto the shelf the library shows
        repository.coreStore.databaseStore.bookShelfMigration(repository.coreStore.getBalance(), arrayListOf()).ignoreElement()
    })
}
