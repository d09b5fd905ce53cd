// Parts of com.elritix.data.BookLoadTask as the first commit has them, moved here verbatim: its other
// version's book mapping (a Book and a BookShelfBookModel built field by field from a BookEntity of
// another shape; kind 2 for a BookShelfDataRepository, which nothing starts) and the lines mended
// in the class, which now maps the stored row with yb.BookEntityMapper.
// Not compiled (build/pending.txt).
package com.elritix.data

/*

 * Loads data for bookId according to kind. Kind 0 yields the chapter list, kind 1 yields a Book,
 * and any other value yields a BookShelfBookModel. target must be a BookDataRepository for kinds 0
 * and 1 and a BookShelfDataRepository otherwise, or the cast throws ClassCastException.
    // ...
      1 -> {
    // ...
        // recover from a failure. updateTime is in seconds, hence the * 1000. A book stored 1,800
        // s ago is still fresh, and one stored 1,801 s ago is refetched.
    // ...
        // A cached book is used for 30 minutes unless a refresh is forced or it is pending sync.
        if (refresh || cached == null || System.currentTimeMillis() - cached.updateTime * 1000L > TimeUnit.MINUTES.toMillis(30) || cached.isPendingSync) {
    // ...
              // The result feeds the BookEntity mapping below, so updateBook must yield a
              // BookEntity.
              repository.coreStore.cacheStore.updateBook(it as BookModel)
    // ...
                // When the request fails, the stored entity is used regardless of its age or
                // pending-sync state.
    // ...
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
    // ...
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
    // ...
          )
    // ...
        // Same freshness and fallback rules as kind 1, but it reads from a BookShelfDataRepository
        // and produces the shelf model.
        val shelf = target as BookShelfDataRepository
    // ...
        // A cached book is used for 30 minutes unless a refresh is forced or it is pending sync.
        if (refresh || cached == null || System.currentTimeMillis() - cached.updateTime * 1000L > TimeUnit.MINUTES.toMillis(30) || cached.isPendingSync) {
          val response = shelf.coreStore.networkStore.api.getBook(id)
    // ...
          val stored = io.reactivex.internal.operators.single.e_2(
            resolved,
    // ...
              shelf.coreStore.cacheStore.updateBook(it as BookModel)
            },
            2,
          )
          val recovered = io.reactivex.internal.operators.single.e_2(
            stored,
    // ...
              // Without a stored entity, the request error is rethrown unchanged.
    // ...
            },
            1,
          )
          io.reactivex.internal.operators.single.e_2(
            recovered,
    // ...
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
    // ...
            },
            2,
          )
        } else {
          io.reactivex.internal.operators.single.e_2(
    // ...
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

// From app/mapper/ModelMapper.kt of the first commit (it loaded kind 2 for a BookShelfDataRepository;
// nothing calls it):
fun createBookLoadSingle(repository: BookShelfDataRepository, id: Int): io.reactivex.internal.operators.single.g {
    val task = BookLoadTask(repository, id, 2, false)
    return io.reactivex.internal.operators.single.b_2(task, 1).h(IoScheduler.scheduler)
}
*/
