/*
 * Loads what the book detail page shows (the book, comments, reward top three, recommendations,
 * favorite status, the user and the isNewBook2 result) and pushes each result onto a subject the
 * page observes. loadBookDetail runs from init and on every reload. It clears all earlier
 * subscriptions in disposables, then starts four one-shot requests through a single zip, plus
 * separate subscriptions for the shelf, vote clicks, a second book fetch, the user and isNewBook2.
 * The other request methods (delete, like, reward refresh, add to library) add their subscriptions
 * to the same disposables, so a reload or onCleared cancels them. Many results are wrapped as
 * ComponentResource with Status.SUCCESS before they are published.
 */
package com.dorteno.app.ui.bookdetail

import android.content.Context
import android.content.Intent
import app.model.Book
import commentmodel.Comment
import io.reactivex.android.schedulers.AndroidSchedulers
import com.dorteno.app.ui.reader.ReaderActivity
import com.dorteno.app.ui.bookdetail.Function1Consumer
import com.dorteno.app.ui.bookdetail.Function1Consumer as LambdaConsumer
import io.reactivex.Single
import io.reactivex.functions.Function4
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
import app.result.ComponentResource
import result.Status
import util.FunctionInvoker
import java.util.concurrent.TimeUnit

class BookDetailViewModel(
    var bookId: Int,
    private val bookRepo: BookDataRepository,
    private val userRepo: UserDataRepository,
    private val recommendRepo: RecommendDataRepository,
    val commentRepo: CommentDataRepository,
    private val profileRepo: UserDataRepository2
) : ViewModel() {
    /** The share info comes from the profile repository. */
    val repository: UserDataRepository2 get() = profileRepo
    /**
     * Every subscription in this class goes here. clear() disposes them all but leaves the
     * container usable, so loadBookDetail can clear it and keep adding.
     */
    val disposables = CompositeDisposable()
    private val bookSource = AppComponents.createShelfRepository()
    /**
     * The latest subscription from requestRewardTopThree, kept so that the next call can take it
     * out of disposables first.
     */
    private var rewardObserver: ConsumerSingleObserver<*>? = null

    /**
     * These are built by createStateSubject. The createEventSubject ones below can be assigned to
     * PublishSubject, as submitState in CommentEditViewModel is, so they hand each value only to
     * subscribers present at that moment.
     */
    val bookState = FunctionInvoker.createStateSubject<Book>("create(...)")
    val favoriteState = FunctionInvoker.createStateSubject<ComponentResource<Any?>>("create(...)")
    val commentState = FunctionInvoker.createStateSubject<Any>("create(...)")
    val commentListState = FunctionInvoker.createStateSubject<Any>("create(...)")
    val userState = FunctionInvoker.createStateSubject<Any>("create(...)")
    val extensionState = FunctionInvoker.createStateSubject<Any>("create(...)")

    val bookSubject = FunctionInvoker.createEventSubject<Any>("create(...)")
    val loadingSubject = FunctionInvoker.createEventSubject<Any>("create(...)")
    val voteSubject = FunctionInvoker.createEventSubject<Any>("create(...)")
    val reportSubject = FunctionInvoker.createEventSubject<Any>("create(...)")
    val rewardSubject = FunctionInvoker.createStateSubject<Any>("create(...)")
    /** Kept for the page: the recommendations may come back before the page subscribes. */
    val recommendSubject = FunctionInvoker.createStateSubject<ComponentResource<Any?>>("create(...)")
    val userSubject = FunctionInvoker.createStateSubject<ComponentResource<Any?>>("create(...)")
    val extensionSubject = FunctionInvoker.createEventSubject<Any>("create(...)")
    val chapterSubject = FunctionInvoker.createEventSubject<Any>("create(...)")
    val errorSubject = FunctionInvoker.createEventSubject<Any>("create(...)")
    /** Votes on comments that the page reports as proofread. */
    val voteProofreadSubject = FunctionInvoker.createEventSubject<Any>("create(...)")
    /** The share request's states (loading, the share info, an error) go where the extension goes. */
    val shareState get() = extensionSubject

    init {
        // The constructor id goes through text because loadBookDetail parses a String: 42 becomes
        // "42" and then 42 again.
        loadBookDetail(bookId.toString())
    }

    public override fun onCleared() {
        disposables.clear()
    }

    /**
     * Deletes commentId on the server. The lambda below bundles replyId, commentId and the server
     * result into a Triple, and the consumer publishes what it receives to commentListState
     * wrapped as SUCCESS.
     */
    fun deleteComment(replyId: Int, commentId: Int) {
        val deleted = io.reactivex.internal.operators.single.e_2(
            commentRepo.deleteComment(commentId),
            { result: Any? -> Triple(replyId, commentId, result) },
            2
        )
        disposables.add(
            d_2(
                h_2(deleted, com.facebook.appevents.k_2(9), null),
                LambdaConsumer(22) {
                    commentListState.onNext(ComponentResource(Status.SUCCESS, it))
                },
                1
            ).e()
        )
    }

    /**
     * Requests comments for the current bookId and pushes each result as SUCCESS to commentState.
     * The subscription lives in disposables, so a later loadBookDetail cancels it.
     */
    fun observerComment() {
        disposables.add(
            d_2(
                h_2(commentRepo.getComments(bookId), com.facebook.appevents.k_2(7), null),
                Function1Consumer(0) {
                    commentState.onNext(ComponentResource(Status.SUCCESS, it))
                },
                1
            ).e()
        )
    }

    /**
     * Behaves the same as observerComment under the other spelling.
     */
    fun observeComment() = observerComment()

    /**
     * Likes the comment at [position], or takes the like back when it is liked already; the
     * answer goes to reportSubject as (position, comment).
     */
    fun addVoteProofreadRecord(position: Int, comment: Comment) {
        // A comment that already has a request in flight is ignored. The flag is set before the
        // request goes out, so a second tap in the meantime returns here.
        if (comment.isVoting) return
        comment.isVoting = true
        val pair = position to comment
        // !isLiked() makes this a toggle: a liked comment sends false and an unliked one sends
        // true. Results are moved to the main thread before either handler runs.
        disposables.add(
            commentRepo.submitCommentLike(comment.id, !comment.isLiked())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ VoteCommentSuccessHandler(comment, this, pair)(it) }, { VoteCommentErrorHandler(comment, this, pair)(it) })
        )
    }

    /**
     * Opens the reader at [chapterId] of this book (0: where the reader left off); the reader
     * takes its ids as text extras.
     */
    fun readBook(context: Context, chapterId: Int = 0) {
        context.startActivity(
            Intent(context, ReaderActivity::class.java)
                .putExtra("book_id", bookId.toString())
                .putExtra("chapter_id", chapterId.toString())
                .putExtra("source_page", "details")
        )
    }

    /**
     * Adds this book to the default library; favoriteState follows from the shelf. A failure
     * (such as a full library) goes to chapterSubject, which the page answers with the
     * library-full dialog.
     */
    fun addBook() {
        // The success lambda is empty. The subscription sits in disposables, so a reload or
        // onCleared cancels it.
        disposables.add(
            bookSource.addToDefaultLibrary(bookId).subscribe({}, { chapterSubject.onNext(it) })
        )
    }

    fun loadBookDetail(bookId: String?) {
        // A null id gives 0. Text that is not a number makes toInt throw NumberFormatException
        // before anything is cleared or requested.
        this.bookId = bookId?.toInt() ?: 0
        // Disposes every earlier subscription, including the reward and comment ones from other
        // methods, so requests for a previous id stop feeding the subjects.
        disposables.clear()
        loadingSubject.onNext(true)
        val getBook = d_2(
            d_2(
                bookRepo.getBook(this.bookId, true),
                Function1Consumer(1) {
                    bookSubject.onNext(ComponentResource(Status.ERROR, null))
                },
                0
            ),
            Function1Consumer(2) {
                // The value is cast to Book; any other type throws ClassCastException.
                bookState.onNext(it as Book)
            },
            1
        )
        // This is the same comments request observerComment makes, here as one of the zipped
        // sources.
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
        // prepare ignores all four results. The zip exists only to subscribe to the four requests
        // together, and each request's own lambda does the publishing. An error in any source ends
        // the zip and disposes the other three.
        val prepare = { _: Any?, _: Any?, _: Any?, _: Any? -> }
        // Runs the book, comment, reward and recommendation requests together.
        disposables.add(
            Single.zip(
                getBook,
                getComment,
                rewardTopThree,
                getRecommendHot,
                Function4 { a: Any?, b: Any?, c: Any?, d: Any? -> prepare(a, b, c, d) }
            ).subscribe()
        )

        // These are shared by the favorite subscription and both user subscriptions below.
        val errorHandler = io.reactivex.internal.functions.c_2.d
        val completeAction = io.reactivex.internal.functions.c_2.c

        disposables.add(
            io.reactivex.internal.operators.flowable.q_2(
                bookSource.getFavoriteBookShelf(this.bookId),
                Function1Consumer(8) {
                    favoriteState.onNext(ComponentResource(Status.SUCCESS, it))
                },
                errorHandler,
                completeAction
            ).d()
        )

        // throttleFirst passes the first vote event and drops the rest for 400 ms. With events at
        // 0, 150 and 450 ms, the ones at 0 and 450 reach commentListState.
        val voteClicks = voteSubject.hide()
        disposables.add(
            voteClicks.throttleFirst(400L, TimeUnit.MILLISECONDS).doOnNext(
                LambdaConsumer(23) {
                    commentListState.onNext(it!!)
                }
            ).subscribe()
        )

        // The book is requested a second time through getBook. Only this request publishes
        // SUCCESS to bookSubject.
        disposables.add(
            io.reactivex.internal.operators.completable.c_2(
                d_2(
                    bookRepo.getBook(this.bookId, true),
                    Function1Consumer(7) {
                        bookSubject.onNext(ComponentResource(Status.SUCCESS, it))
                    },
                    1
                ),
                2
            ).e()
        )

        // The user stream feeds two lambdas: the raw value goes to userState, and a SUCCESS
        // wrapper of the value goes to userSubject.
        disposables.add(
            io.reactivex.internal.operators.flowable.q_2(
                io.reactivex.internal.operators.flowable.q_2(
                    userRepo.rxUser(),
                    LambdaConsumer(25) {
                        userState.onNext(it!!)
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

        disposables.add(
            d_2(
                bookRepo.isNewBook2(this.bookId),
                LambdaConsumer(27) {
                    extensionSubject.onNext(it!!)
                },
                1
            ).e()
        )
    }

    /**
     * Fetches the reward top three again for the current bookId. The previously tracked
     * subscription is taken out of disposables before the new one is added, and its result goes to
     * rewardSubject just as in loadBookDetail.
     */
    fun requestRewardTopThree() {
        rewardObserver?.let {
            disposables.delete(it)
        }
        val subscription = d_2(
            bookRepo.rewardTopThree(bookId),
            LambdaConsumer(24) {
                rewardSubject.onNext(ComponentResource(Status.SUCCESS, it))
            },
            1
        ).e()
        // The cast throws ClassCastException if the returned object is not a
        // ConsumerSingleObserver.
        rewardObserver = subscription as ConsumerSingleObserver<*>
        disposables.add(subscription)
    }
}
