// Cut from ReaderSaveTask: its second constructor and the run() branch of mode 1, kept verbatim.
// They write a bookshelf row of another version of the data layer (nb.BookshelfEntity, a
// bookshelfDao, recordReading) that no other file holds, and nothing builds ReaderSaveTask with
// that constructor; this file stays out of the build.
/*
import com.elritix.data.BookDataRepository
import nb.BookshelfEntity

    /**
     * The parameter order differs from the other constructor because chapterTitle comes before
     * count. In this mode chapterId is the bookshelf row's book id and markDesc is its price.
     */
    constructor(
        repository: BookDataRepository,
        chapterId: Int,
        index: Int,
        chapterTitle: String,
        count: Int,
        markDesc: Int?
    ) : this(1, repository, chapterId, index, count, chapterTitle, markDesc)


    override fun run() {
        when (mode) {
            else -> {
                val repository = obj as BookDataRepository
                val localSource = repository.store.localSource
                val price = markDesc as Int
                val userId = repository.store.userId()
                val bookshelfDao = (localSource.holder.database as AppDatabase).bookshelfDao()
                // The lookup is by user and book, and chapterId holds the book id in this mode. A
                // null result means the book is not on this user's shelf yet.
                val r = bookshelfDao.findByBook(userId, chapterId)
                if (r == null) {
                    // lastTime is stored in seconds, not milliseconds.
                    val currentTimeMillis = System.currentTimeMillis() / 1000
                    bookshelfDao.save(
                        BookshelfEntity(
                            id = chapterId,
                            index = index,
                            count = count,
                            price = price,
                            chapterTitle = chapterTitle,
                            lastTime = currentTimeMillis,
                            userId = userId
                        )
                    )
                } else {
                    val currentTimeMillis = System.currentTimeMillis() / 1000
                    bookshelfDao.save(
                        r.copy(
                            index = index,
                            count = count,
                            price = price,
                            chapterTitle = chapterTitle,
                            lastTime = currentTimeMillis
                        )
                    )
                }
                // Reading is recorded after both the insert and the update paths. The time is in
                // seconds, narrowed to Int.
                localSource.recordReading(
                    userId,
                    chapterId,
                    index,
                    (System.currentTimeMillis() / 1000).toInt()
                )
            }
        }
    }
*/
