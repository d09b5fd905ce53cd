package com.dorteno.app.ui.bookdetail

import adapter.ZipFunction
import androidx.lifecycle.ViewModel
import com.elritix.data.BookDataRepository
import com.elritix.data.RecommendDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.data.UserDataRepository2
import com.elritix.data.comment.CommentDataRepository
import group.deny.goodbook.injection.AppComponents
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.h_2
import requests.subscribeAsync
import app.result.ComponentResource
import result.Status
import util.FunctionInvoker
import java.util.concurrent.TimeUnit

/**
 * Screen state for one book. bookId is mutable because loadBookDetail replaces it, and later calls
 * such as observerComment and requestRewardTopThree use the replaced value.
 */
class BookDetailViewModel(
    private var bookId: Int,
    private val bookRepo: BookDataRepository,
    private val userRepo: UserDataRepository,
    private val recommendRepo: RecommendDataRepository,
    val commentRepo: CommentDataRepository,
    private val profileRepo: UserDataRepository2
) : ViewModel() {
    val disposables = CompositeDisposable()
    private val bookSource = AppComponents.createShelfRepository()
    private var rewardObserver: ConsumerSingleObserver<*>? = null

    val bookState = FunctionInvoker.createStateSubject("create(...)")
    val favoriteState = FunctionInvoker.createStateSubject("create(...)")
    val commentState = FunctionInvoker.createStateSubject("create(...)")
    val commentListState = FunctionInvoker.createStateSubject("create(...)")
    val userState = FunctionInvoker.createStateSubject("create(...)")
    val extensionState = FunctionInvoker.createStateSubject("create(...)")

    val bookSubject = FunctionInvoker.createEventSubject("create(...)")
    val loadingSubject = FunctionInvoker.createEventSubject("create(...)")
    val voteSubject = FunctionInvoker.createEventSubject("create(...)")
    val reportSubject = FunctionInvoker.createEventSubject("create(...)")
    val rewardSubject = FunctionInvoker.createStateSubject("create(...)")
    val recommendSubject = FunctionInvoker.createEventSubject("create(...)")
    val userSubject = FunctionInvoker.createStateSubject("create(...)")
    val extensionSubject = FunctionInvoker.createEventSubject("create(...)")
    val chapterSubject = FunctionInvoker.createEventSubject("create(...)")
    val errorSubject = FunctionInvoker.createEventSubject("create(...)")

    /**
     * The constructor id is loaded at once, so observers receive data without a separate call.
     */
    init {
        loadBookDetail(bookId.toString())
    }

    public override fun onCleared() {
        disposables.e()
    }

    fun deleteComment(replyId: Int, commentId: Int) {
        val deleted = io.reactivex.internal.operators.single.e_2(
            commentRepo.deleteComment(commentId),
            Function1Consumer(11) { replyId to commentId },
            2
        )
        disposables.b(
            d_2(
                h_2(deleted, com.facebook.appevents.k_2(9), null),
                LambdaConsumer(22) {
                    commentListState.onNext(ComponentResource(Status.SUCCESS, it))
                },
                1
            ).e()
        )
    }

    fun observerComment() {
        disposables.b(
            d_2(
                h_2(commentRepo.getComments(bookId), com.facebook.appevents.k_2(7), null),
                Function1Consumer(0) {
                    commentState.onNext(ComponentResource(Status.SUCCESS, it))
                },
                1
            ).e()
        )
    }

    fun loadBookDetail(bookId: String?) {
        // A null id becomes 0. A non-numeric string throws NumberFormatException. For example,
        // "123" gives 123.
        this.bookId = bookId?.toInt() ?: 0
        // Keep this ahead of the disposables.b calls below. Moved after them, it would also act on
        // this load's own subscriptions.
        disposables.e()
        // LOADING is emitted before any request is built, so the UI shows it first.
        loadingSubject.onNext(ComponentResource(Status.LOADING, null))
        // On failure the book fetch publishes ERROR to bookSubject, but on success it publishes to
        // bookState. SUCCESS on bookSubject comes from the separate fetch further down.
        val getBook = d_2(
            d_2(
                bookSource.subscribeAsync(this.bookId),
                Function1Consumer(1) {
                    bookSubject.onNext(ComponentResource(Status.ERROR, null))
                },
                0
            ),
            Function1Consumer(2) {
                bookState.onNext(ComponentResource(Status.SUCCESS, it))
            },
            1
        )
        val getComment = d_2(
            h_2(commentRepo.getComments(this.bookId), com.facebook.appevents.k_2(8), null),
            Function1Consumer(3) {
                commentState.onNext(ComponentResource(Status.SUCCESS, it))
            },
            1
        )
        val rewardTopThree = d_2(
            bookRepo.rewardTopThree(this.bookId),
            LambdaConsumer(29) {
                rewardSubject.onNext(ComponentResource(Status.SUCCESS, it))
            },
            1
        )
        val getRecommendHot = d_2(
            recommendRepo.getBookHotList(this.bookId, null),
            Function1Consumer(4) {
                recommendSubject.onNext(ComponentResource(Status.SUCCESS, it))
            },
            1
        )
        // The combiner ignores all four results and returns Unit. Each result has already been
        // published by its own consumer above.
        val prepare = { _: Any?, _: Any?, _: Any?, _: Any? -> }
        // Runs the book, comment, reward and recommendation requests together.
        disposables.b(
            pd.w_2.k(
                ZipFunction(Function4Wrapper(prepare), 7),
                getBook,
                getComment,
                rewardTopThree,
                getRecommendHot
            ).e()
        )

        val errorHandler = io.reactivex.internal.functions.c_2.d
        val completeAction = io.reactivex.internal.functions.c_2.c

        disposables.b(
            io.reactivex.internal.operators.flowable.q_2(
                bookSource.getFavoriteBookShelf(this.bookId),
                Function1Consumer(8) {
                    favoriteState.onNext(ComponentResource(Status.SUCCESS, it))
                },
                errorHandler,
                completeAction
            ).d()
        )

        // Vote events are forwarded into commentListState exactly as received, not wrapped in a
        // ComponentResource.
        val voteClicks = io.reactivex.internal.operators.observable.j_2(voteSubject, 1)
        disposables.b(
            io.reactivex.internal.operators.observable.l_2(
                voteClicks.f(400L, TimeUnit.MILLISECONDS),
                LambdaConsumer(23) {
                    commentListState.onNext(it)
                },
                errorHandler,
                completeAction
            ).c()
        )

        // The book is requested a second time through subscribeAsync. Only this request publishes
        // SUCCESS to bookSubject.
        disposables.b(
            io.reactivex.internal.operators.completable.c_2(
                d_2(
                    bookSource.subscribeAsync(this.bookId),
                    Function1Consumer(7) {
                        bookSubject.onNext(ComponentResource(Status.SUCCESS, it))
                    },
                    1
                ),
                2
            ).e()
        )

        // Each user value is published twice: raw to userState, then wrapped as SUCCESS to
        // userSubject.
        disposables.b(
            io.reactivex.internal.operators.flowable.q_2(
                io.reactivex.internal.operators.flowable.q_2(
                    userRepo.rxUser(),
                    LambdaConsumer(25) {
                        userState.onNext(it)
                    },
                    errorHandler,
                    completeAction
                ),
                LambdaConsumer(26) {
                    userSubject.onNext(ComponentResource(Status.SUCCESS, it))
                },
                errorHandler,
                completeAction
            ).d()
        )

        // The isNewBook result goes to extensionSubject as received. extensionState is not written
        // here.
        disposables.b(
            d_2(
                bookRepo.isNewBook(this.bookId),
                LambdaConsumer(27) {
                    extensionSubject.onNext(it)
                },
                1
            ).e()
        )
    }

    /**
     * The previous reward observer is handed to disposables.a before a new one is stored, so only
     * the latest request is tracked in rewardObserver.
     */
    fun requestRewardTopThree() {
        rewardObserver?.let {
            disposables.a(it)
        }
        val subscription = d_2(
            bookRepo.rewardTopThree(bookId),
            LambdaConsumer(24) {
                rewardSubject.onNext(ComponentResource(Status.SUCCESS, it))
            },
            1
        ).e()
        // The cast requires the subscription to be a ConsumerSingleObserver. Any other type throws
        // ClassCastException.
        rewardObserver = subscription as ConsumerSingleObserver<*>
        disposables.b(subscription)
    }
}
