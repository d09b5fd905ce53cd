package com.norleren.comic.presentation.ui.lottery

import com.norleren.comic.data.AccountRepository
import com.norleren.comic.data.LotteryRepository
import com.norleren.comic.domain.model.Book
import com.norleren.comic.domain.model.SignInStatus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * The daily sign-in screen: the user's sign-in status and the recommended books, a page more each
 * time the list is scrolled to its end.
 */
class LotteryPresenter(@JvmField val recommendRepository: LotteryRepository, @JvmField val account: AccountRepository) {
    @JvmField val disposables = CompositeDisposable()
    @JvmField val recommends: BehaviorSubject<List<Book>> = BehaviorSubject.create()
    @JvmField val status: Subject<SignInStatus> = BehaviorSubject.create()
    private var page = 1
    private var loading = false
    private var ended = false

    /** The next page, when the last book shown is the last one loaded. */
    fun fetchNextIfNeed(itemCount: Int, firstVisible: Int, lastVisible: Int) {
        if (loading || ended || lastVisible < itemCount - 1) return
        loading = true
        disposables.add(recommendRepository.source.fetchRecommends(page + 1).subscribe({ books ->
            loading = false
            ended = books.isEmpty()
            page++
            recommends.onNext(recommends.value.orEmpty() + books)
        }, {
            loading = false
            it.printStackTrace()
        }))
    }

    /** The first page failed to load. */
    class RecommendErrorConsumer(private val presenter: LotteryPresenter) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            presenter.loading = false
            t.printStackTrace()
        }
    }

    /** The first page replaces the books shown. */
    class RecommendConsumer(private val presenter: LotteryPresenter) : Consumer<List<Book>> {
        override fun accept(books: List<Book>) {
            presenter.page = 1
            presenter.ended = books.isEmpty()
            presenter.recommends.onNext(books)
        }
    }

    /** The status could not be read; the screen keeps its own. */
    object StatusErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) = t.printStackTrace()
    }

    class StatusConsumer(private val presenter: LotteryPresenter) : Consumer<SignInStatus> {
        override fun accept(status: SignInStatus) = presenter.status.onNext(status)
    }
}
