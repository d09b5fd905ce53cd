package com.elritix.data

import com.elritix.common.transform.SingleErrorTransformer
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import app.model.Book
import nb.BookEntity
import yb.BookEntityMapper
import app.mapper.toSimpleChapter

/**
 * Loads data for bookId according to kind. Kind 0 yields the chapter list, any other kind a Book.
 * target must be a BookDataRepository, or the cast throws ClassCastException.
 */
class BookLoadTask(
  private val target: Any,
  private val bookId: Int,
  private val kind: Int,
  private val forceRefresh: Boolean,
) : Callable<Any?> {
  override fun call(): Any? {
    val refresh = forceRefresh
    val id = bookId
    return when (kind) {
      0 -> {
        val repository = target as BookDataRepository
        // A missing catalog is treated as empty, so both null and empty force a network request
        // even when forceRefresh is false.
        val cached = repository.coreStore.cacheStore.getCatalog(id).orEmpty()
        if (refresh || cached.isEmpty()) {
          val networkStore = repository.coreStore.networkStore
          val response = networkStore.api.getBookCatalog(id, 0, null)
          val resolved = response.compose(SingleErrorTransformer())
          val saved = io.reactivex.internal.operators.single.d_2(
            resolved,
            RxFunctionAdapter(23) { catalog ->
              repository.coreStore.cacheStore.saveCatalog(id, catalog as SimpleBookCatalogModel)
            },
            1,
          )
          // Every catalog entry is mapped with the same book id, whether it came from the network
          // or the cache.
          val chapters = io.reactivex.internal.operators.single.e_2(
            saved,
            RxFunctionAdapter(24) { catalog ->
              (catalog as SimpleBookCatalogModel).chapters.map { it.toSimpleChapter(id) }
            },
            2,
          )
          // Falls back to the cached chapters when the request fails.
          io.reactivex.internal.operators.single.e_2(
            chapters,
            RxFunctionAdapter(25) { throwable ->
              when {
                // Cached chapters are used only if the cache held something. With an empty cache,
                // the original request error reaches the subscriber.
                cached.isNotEmpty() -> io.reactivex.Single.just<Any>(
                  cached.map {
                    it.toSimpleChapter(id)
                  },
                )
                else -> throw throwable as Throwable
              }
            },
            1,
          )
        } else {
          // Reached only with a non-empty cache and no forced refresh.
          io.reactivex.Single.just(cached.map { it.toSimpleChapter(id) })
        }
      }

      else -> {
        val repository = target as BookDataRepository
        // getBook gives null for a book never stored. That case always hits the network and cannot
        // recover from a failure. bookUpdateTime (when the row was stored) is in seconds, hence the
        // * 1000. A book stored 1,800 s ago is still fresh, and one stored 1,801 s ago is refetched.
        val cached = (repository.coreStore.databaseStore.db.target as AppDatabase).getBookDao().getBook(id)
        // A cached book is used for 30 minutes unless a refresh is forced.
        if (refresh || cached == null || System.currentTimeMillis() - cached.bookUpdateTime * 1000L > TimeUnit.MINUTES.toMillis(30)) {
          val response = repository.coreStore.networkStore.api.getBook(id)
          val resolved = response.compose(SingleErrorTransformer())
          val stored = io.reactivex.internal.operators.single.e_2(
            resolved,
            RxFunctionAdapter(19) {
              // The stored row feeds the BookEntity mapping below.
              repository.coreStore.databaseStore.upsertBook(BookEntityMapper.toBookEntity(it as BookModel))
            },
            2,
          )
          val recovered = io.reactivex.internal.operators.single.e_2(
            stored,
            RxFunctionAdapter(20) {
              when {
                // When the request fails, the stored entity is used regardless of its age.
                cached != null -> io.reactivex.Single.just(cached)
                else -> throw it as Throwable
              }
            },
            1,
          )
          io.reactivex.internal.operators.single.e_2(
            recovered,
            RxFunctionAdapter(21) {
              BookEntityMapper.toBook(it as BookEntity)
            },
            2,
          )
        } else {
          io.reactivex.internal.operators.single.e_2(
            io.reactivex.Single.just(cached),
            RxFunctionAdapter(22) {
              BookEntityMapper.toBook(it as BookEntity)
            },
            2,
          )
        }
      }

    }
  }
}
