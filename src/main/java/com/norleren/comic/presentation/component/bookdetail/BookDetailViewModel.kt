package com.norleren.comic.presentation.component.bookdetail

import com.norleren.comic.data.AccountRepository
import com.norleren.comic.data.BookRepository
import com.norleren.comic.domain.model.Book
import com.norleren.comic.domain.model.BookAndExt
import com.norleren.comic.domain.model.Chapter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import kotlin.jvm.internal.Ref

/** The book detail's access to books. */
class BookUseCase(@JvmField val repository: BookRepository) {
    /** What the detail shows besides the book: the books recommended with it. */
    fun loadExtra(bookId: Int): Single<List<Book>> = repository.recommend(bookId)
}

/** The book detail's access to the bookshelf. */
class LibraryUseCase(@JvmField val repository: BookRepository)

/**
 * The book detail of one book: the book with what the app keeps about it, the books recommended
 * with it and messages for the screen. The screen runs the loads; the steps are the classes below.
 */
class BookDetailViewModel(@JvmField val bookId: Int, @JvmField val bookUseCase: BookUseCase,
                          @JvmField val libraryUseCase: LibraryUseCase, @JvmField val userRepository: AccountRepository) {
    @JvmField val disposables = CompositeDisposable()
    @JvmField val message: Subject<String> = PublishSubject.create()
    @JvmField val book: BehaviorSubject<BookAndExt> = BehaviorSubject.create()
    @JvmField val recommend: BehaviorSubject<List<Book>> = BehaviorSubject.create()
}

object BookDetailPresenterFactory {
    @JvmStatic
    fun create(bookId: Int, bookRepository: BookRepository, libraryRepository: BookRepository,
               userRepository: AccountRepository) =
            BookDetailViewModel(bookId, BookUseCase(bookRepository), LibraryUseCase(libraryRepository), userRepository)
}

/** The book went on the shelf. */
object `BookDetailViewModel$AddBookDone` {
    @JvmField val action = Action {}
}

/** Putting the book on the shelf failed. */
object `BookDetailViewModel$AddBookOnError` {
    @JvmField val onError: (Throwable) -> Unit = { it.printStackTrace() }
}

/** Keeps the book fetched; lastIndex becomes the chapter read last. */
class `BookDetailViewModel$KeepBook`(private val viewModel: BookDetailViewModel, private val lastIndex: Ref.IntRef) : Consumer<Book> {
    override fun accept(book: Book) {
        viewModel.bookUseCase.repository.putBook(book)
        lastIndex.element = viewModel.bookUseCase.repository.readChapterId(book.id)
    }
}

/** Then the books on the user's shelf. */
class `BookDetailViewModel$ShelfIdsMapper`(private val viewModel: BookDetailViewModel) : Function<Book, Observable<Set<Int>>> {
    override fun apply(book: Book) = viewModel.bookUseCase.repository.shelfIds()
}

/** The book is a favourite when it is on the shelf. */
class `BookDetailViewModel$FavoriteOnNext`(private val viewModel: BookDetailViewModel) : Consumer<Set<Int>> {
    override fun accept(ids: Set<Int>) =
            viewModel.bookUseCase.repository.update(viewModel.bookId) { it.copy(favorite = viewModel.bookId in ids, deleted = false) }
}

/** Then the book's chapters. */
class `BookDetailViewModel$CatalogMapper`(private val viewModel: BookDetailViewModel) : Function<Set<Int>, Observable<List<Chapter>>> {
    override fun apply(ids: Set<Int>) = viewModel.bookUseCase.repository.catalog(viewModel.bookId).toObservable()
}

/** The title of the chapter read last, as the index names it now. */
class `BookDetailViewModel$LastReadOnNext`(private val viewModel: BookDetailViewModel) : Consumer<List<Chapter>> {
    override fun accept(chapters: List<Chapter>) {
        val repository = viewModel.bookUseCase.repository
        val read = chapters.firstOrNull { it.id == repository.readChapterId(viewModel.bookId) } ?: return
        repository.update(viewModel.bookId) { it.copy(chapterId = read.id, lastReadChapterTitle = read.title) }
    }
}

/** The book's loads are done. */
object `BookDetailViewModel$BookDone` {
    @JvmField val action = Action {}
}

object `BookDetailViewModel$BookOnError` {
    @JvmField val onError: (Throwable) -> Unit = { it.printStackTrace() }
}

/** Every change of the kept book goes to the screen. */
class `BookDetailViewModel$BookOnNext`(private val viewModel: BookDetailViewModel) : Consumer<BookAndExt> {
    override fun accept(book: BookAndExt) = viewModel.book.onNext(book)
}

/** The books recommended with it go to the screen. */
class `BookDetailViewModel$RecommendOnNext`(private val viewModel: BookDetailViewModel) : Consumer<List<Book>> {
    override fun accept(books: List<Book>) = viewModel.recommend.onNext(books)
}

object `BookDetailViewModel$RecommendOnError` {
    @JvmField val onError: (Throwable) -> Unit = { it.printStackTrace() }
}
