package com.elritix.data

import com.elritix.common.transform.SingleErrorTransformer
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import app.model.Book
import nb.BookEntity
import app.mapper.toSimpleChapter

/**
 * Loads data for bookId according to kind. Kind 0 yields the chapter list, kind 1 yields a Book,
 * and any other value yields a BookShelfBookModel. target must be a BookDataRepository for kinds 0
 * and 1 and a BookShelfDataRepository otherwise, or the cast throws ClassCastException.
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
              (catalog as SimpleBookCatalogModel).data.map { it.toSimpleChapter(id) }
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

      1 -> {
        val repository = target as BookDataRepository
        // getBook gives null for a book never stored. That case always hits the network and cannot
        // recover from a failure. updateTime is in seconds, hence the * 1000. A book stored 1,800
        // s ago is still fresh, and one stored 1,801 s ago is refetched.
        val cached = (repository.coreStore.databaseStore.db.target as AppDatabase).bookDao().getBook(id)
        // A cached book is used for 30 minutes unless a refresh is forced or it is pending sync.
        if (refresh || cached == null || System.currentTimeMillis() - cached.updateTime * 1000L > TimeUnit.MINUTES.toMillis(30) || cached.isPendingSync) {
          val response = repository.coreStore.networkStore.api.getBook(id)
          val resolved = response.compose(SingleErrorTransformer())
          val stored = io.reactivex.internal.operators.single.e_2(
            resolved,
            RxFunctionAdapter(19) {
              // The result feeds the BookEntity mapping below, so updateBook must yield a
              // BookEntity.
              repository.coreStore.cacheStore.updateBook(it as BookModel)
            },
            2,
          )
          val recovered = io.reactivex.internal.operators.single.e_2(
            stored,
            RxFunctionAdapter(20) {
              when {
                // When the request fails, the stored entity is used regardless of its age or
                // pending-sync state.
                cached != null -> io.reactivex.Single.just(cached)
                else -> throw it as Throwable
              }
            },
            1,
          )
          io.reactivex.internal.operators.single.e_2(
            recovered,
            RxFunctionAdapter(21) {
              (it as BookEntity).let {
                // Int flags become true only when exactly 1; any other value reads as false. The
                // same mapping is repeated for the cached path and must be kept in step.
                Book(
                  id = it.id,
                  name = it.name,
                  authorId = it.authorId,
                  author = it.author,
                  shortIntro = it.shortIntro,
                  intro = it.intro,
                  category1 = it.category1,
                  category1id = it.category1id,
                  category2 = it.category2,
                  category2id = it.category2id,
                  words = it.words,
                  cover = it.cover,
                  score = it.score,
                  lastReadChapterId = it.lastReadChapterId,
                  hasBookMark = it.hasBookMark,
                  postCount = it.postCount,
                  status = it.status,
                  lastBuyDate = it.lastBuyDate,
                  lastText = it.lastText,
                  isDigest = it.isDigest == 1,
                  digest = it.digest,
                  lastTime = it.lastTime,
                  lastChapterId = it.lastChapterId,
                  titleSum = it.titleSum,
                  isPunish = it.isPunish == 1,
                  isVip = it.isVip == 1,
                  lastChapterIsVip = it.lastChapterIsVip == 1,
                  vipStartChapterId = it.vipStartChapterId,
                  score_2 = it.score_2,
                )
              }
            },
            2,
          )
        } else {
          io.reactivex.internal.operators.single.e_2(
            io.reactivex.Single.just(cached),
            RxFunctionAdapter(22) {
              (it as BookEntity).let {
                // Must match the network-path mapping above so both paths give identical Books.
                Book(
                  id = it.id,
                  name = it.name,
                  authorId = it.authorId,
                  author = it.author,
                  shortIntro = it.shortIntro,
                  intro = it.intro,
                  category1 = it.category1,
                  category1id = it.category1id,
                  category2 = it.category2,
                  category2id = it.category2id,
                  words = it.words,
                  cover = it.cover,
                  score = it.score,
                  lastReadChapterId = it.lastReadChapterId,
                  hasBookMark = it.hasBookMark,
                  postCount = it.postCount,
                  status = it.status,
                  lastBuyDate = it.lastBuyDate,
                  lastText = it.lastText,
                  isDigest = it.isDigest == 1,
                  digest = it.digest,
                  lastTime = it.lastTime,
                  lastChapterId = it.lastChapterId,
                  titleSum = it.titleSum,
                  isPunish = it.isPunish == 1,
                  isVip = it.isVip == 1,
                  lastChapterIsVip = it.lastChapterIsVip == 1,
                  vipStartChapterId = it.vipStartChapterId,
                  score_2 = it.score_2,
                )
              }
            },
            2,
          )
        }
      }

      else -> {
        // Same freshness and fallback rules as kind 1, but it reads from a BookShelfDataRepository
        // and produces the shelf model.
        val shelf = target as BookShelfDataRepository
        val cached = (shelf.coreStore.databaseStore.db.target as AppDatabase).bookDao().getBook(id)
        // A cached book is used for 30 minutes unless a refresh is forced or it is pending sync.
        if (refresh || cached == null || System.currentTimeMillis() - cached.updateTime * 1000L > TimeUnit.MINUTES.toMillis(30) || cached.isPendingSync) {
          val response = shelf.coreStore.networkStore.api.getBook(id)
          val resolved = response.compose(SingleErrorTransformer())
          val stored = io.reactivex.internal.operators.single.e_2(
            resolved,
            RxFunctionAdapter(22) {
              shelf.coreStore.cacheStore.updateBook(it as BookModel)
            },
            2,
          )
          val recovered = io.reactivex.internal.operators.single.e_2(
            stored,
            RxFunctionAdapter(23) {
              // Without a stored entity, the request error is rethrown unchanged.
              cached?.let { book -> io.reactivex.Single.just(book) } ?: throw it as Throwable
            },
            1,
          )
          io.reactivex.internal.operators.single.e_2(
            recovered,
            RxFunctionAdapter(24) {
              (it as BookEntity).let {
                // lastOffset is narrowed with toInt(), and flags follow the same == 1 rule as the
                // Book mapping. Keep this in step with the cached path below.
                BookShelfBookModel(
                  id = it.id,
                  authorId = it.authorId,
                  category1id = it.category1id,
                  category2id = it.category2id,
                  status = it.status,
                  lastChapterIsVip = it.lastChapterIsVip == 1,
                  score = it.score,
                  name = it.name,
                  bookId = it.bookId,
                  authorName = it.authorName,
                  category1 = it.category1,
                  category2 = it.category2,
                  cover = it.cover,
                  isVip = it.isVip == 1,
                  lastReadChapterId = it.lastReadChapterId,
                  lastIndex = it.lastIndex,
                  lastOffset = it.lastOffset.toInt(),
                  lastUpdateTime = it.lastUpdateTime,
                  lastChapterTitle = it.lastChapterTitle,
                )
              }
            },
            2,
          )
        } else {
          io.reactivex.internal.operators.single.e_2(
            io.reactivex.Single.just(cached),
            RxFunctionAdapter(25) {
              (it as BookEntity).let {
                BookShelfBookModel(
                  id = it.id,
                  authorId = it.authorId,
                  category1id = it.category1id,
                  category2id = it.category2id,
                  status = it.status,
                  lastChapterIsVip = it.lastChapterIsVip == 1,
                  score = it.score,
                  name = it.name,
                  bookId = it.bookId,
                  authorName = it.authorName,
                  category1 = it.category1,
                  category2 = it.category2,
                  cover = it.cover,
                  isVip = it.isVip == 1,
                  lastReadChapterId = it.lastReadChapterId,
                  lastIndex = it.lastIndex,
                  lastOffset = it.lastOffset.toInt(),
                  lastUpdateTime = it.lastUpdateTime,
                  lastChapterTitle = it.lastChapterTitle,
                )
              }
            },
            2,
          )
        }
      }
    }
  }
}

fun createBookLoadSingle(repository: BookShelfDataRepository, id: Int): io.reactivex.Single<Any?> {
  val task = BookLoadTask(repository, id, 2, false)
  return io.reactivex.Single.fromCallable(task).subscribeOn(scheduler.SchedulerHolder.IO!!)
}
