/*
 * Runs the book reader screen: building it pushes a loading state and starts Rx subscriptions that
 * load the book, its extension, subscribed ids, shield list, catalog, bookmarks and free info, and
 * then load the opening chapter for the page view. Results leave through the subjects the screen
 * observes, and the flags and id sets that the subscriptions fill are read again when the next
 * chapter is fetched. Every chapter request passes through getChapter, which serves the small LRU
 * cache first and otherwise runs ChapterUnlockCallable on the io scheduler. Nearly every
 * subscription goes into one CompositeDisposable, which onCleared and refresh empty; refresh then
 * repeats the startup sequence.
 */
package com.dorteno.app.ui.reader

import androidx.collection.LruCache
import androidx.lifecycle.ViewModel
import com.dorteno.app.ui.download.DownloadTask
import com.elritix.common.transform.CompletableErrorTransformer
import com.elritix.common.transform.SingleErrorTransformer
import com.elritix.data.BookDataRepository
import com.elritix.data.BookLoadTask
import com.elritix.data.BookmarkDataRepository
import com.elritix.data.BookReportDataRepository
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.CacheUpdateTask
import com.elritix.data.ChapterUnlockCallable
import com.elritix.data.ParagraphCommentsCallable
import com.elritix.data.SubscribeIdsCallable
import com.elritix.data.SystemDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.data.UserDataRepository2
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.ShelfUpdateRunnable
import com.elritix.domain.model.ChapterDetail
import chapter.ChapterNeedAction
import chapter.ChapterReady
import app.model.ChapterResponse
import content.ChapterContent
import group.deny.app.reader.ContentItem
import subscription.SubscribeState
import group.deny.goodbook.injection.AppComponents
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.Book
import app.model.BookBundle
import app.model.Bookmark
import app.model.ChapterItem
import app.result.ComponentError
import app.result.ComponentResource
import app.result.SuccessState
import errors.toApiError
import app.result.LoadingState3
import util.FunctionInvoker
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * chapterId is a var because requestChapter and requestUnlock overwrite it, and prepare reads it
 * only once its three sources finish; a value of 0 or less makes prepare open the chapter stored
 * in the book extension instead.
 */
class BookReaderViewModel(
    val bookId: Int,
    var chapterId: Int,
    val bookRepository: BookDataRepository,
    val systemRepository: SystemDataRepository,
) : ViewModel() {
    val bookReportRepository: BookReportDataRepository =
        BookReportDataRepository(AppComponents.store)
    /**
     * Only the bookmark stream is read through this repository; bookmark deletion goes through
     * bookmarkDataRepository below.
     */
    val bookmarkRepository: UserDataRepository2 =
        UserDataRepository2(AppComponents.store, 0)
    val bookmarkDataRepository = BookmarkDataRepository(AppComponents.store)
    val bookshelfRepository: BookShelfDataRepository =
        AppComponents.createShelfRepository()
    val userRepository: UserDataRepository =
        AppComponents.createUserRepository()

    /**
     * Holds the latest BookBundle; currentBook reads its value, which stays null until prepare's
     * book load succeeds.
     */
    val bookSubject: BehaviorSubject<BookBundle> =
        FunctionInvoker.createValueSubject("create(...)")
    /**
     * updateChapterState pushes a loading resource with null data here, and catalogAction later
     * pushes the result; isFirstLocked reads the current value.
     */
    val catalogSubject: BehaviorSubject<ComponentResource<List<ChapterItem>>> =
        FunctionInvoker.createValueSubject("create(...)")
    val chapterSubject: BehaviorSubject<Any> =
        FunctionInvoker.createValueSubject("create(...)")
    val autoSubscribeSubject: PublishSubject<Any> =
        FunctionInvoker.createEventSubject("create(...)")
    /**
     * Each Boolean becomes the force flag of one getCatalog call; as a PublishSubject it replays
     * nothing, so catalogAction must subscribe before any value is sent.
     */
    val catalogActionSubject: PublishSubject<Boolean> =
        FunctionInvoker.createEventSubject("create(...)")
    val bookmarkSubject: BehaviorSubject<Any> =
        FunctionInvoker.createValueSubject("create(...)")
    val bookshelfSubject: PublishSubject<Any> =
        FunctionInvoker.createEventSubject("create(...)")
    val extensionSubject: PublishSubject<Any> =
        FunctionInvoker.createEventSubject("create(...)")
    val freeInfoSubject: PublishSubject<Any> =
        FunctionInvoker.createEventSubject("create(...)")
    /**
     * Filled from getCachedChapterIds; getChapter treats these ids as stored locally. The set only
     * grows, and neither onCleared nor refresh empties it.
     */
    val fetchedChapterIds = LinkedHashSet<Int>()
    /**
     * Keyed by the chapter id as a string and holds at most five chapters; getChapter only stores
     * responses marked available.
     */
    val chapterCache =
        LruCache<String, ChapterContent>(5)
    /**
     * Per chapter, a map from a paragraph index (as a string) to its count;
     * loadChapterProofreadInfo replaces the map and addParagraphProofread increments it in place.
     */
    val proofreadCache =
        LruCache<Int, MutableMap<String, Int>>(5)
    /**
     * Filled by loadParagraphComments with the per-paragraph counts for a chapter, five chapters
     * at most.
     */
    val paragraphCommentCache =
        LruCache<Int, MutableMap<String, Int>>(5)
    val readLogSubject: BehaviorSubject<Any> =
        FunctionInvoker.createValueSubject("create(...)")
    val currentChapterSubject: BehaviorSubject<Any> =
        FunctionInvoker.createValueSubject("create(...)")
    val downloadSubject: BehaviorSubject<Any> =
        FunctionInvoker.createValueSubject("create(...)")
    val positionSubject: BehaviorSubject<Any> =
        FunctionInvoker.createValueSubject("create(...)")
    val bookmarkActionSubject: BehaviorSubject<Any> =
        FunctionInvoker.createValueSubject("create(...)")
    val stateSubject: BehaviorSubject<Any> =
        FunctionInvoker.createValueSubject("create(...)")
    val errorSubject: BehaviorSubject<Any> =
        FunctionInvoker.createValueSubject("create(...)")
    val proofreadSubject: PublishSubject<Any> =
        FunctionInvoker.createEventSubject("create(...)")
    val commentSubject: PublishSubject<Any> =
        FunctionInvoker.createEventSubject("create(...)")
    val proofreadAccessSubject: BehaviorSubject<Boolean> =
        FunctionInvoker.createValueSubject("create(...)")
    val shieldListSubject: BehaviorSubject<Any> =
        FunctionInvoker.createValueSubject("create(...)")
    /**
     * clear() disposes every member but leaves the container usable, which refresh depends on when
     * it adds new subscriptions right after clearing.
     */
    val disposables =
        CompositeDisposable()
    val freeInfoActionSubject: PublishSubject<Any> =
        FunctionInvoker.createEventSubject("create(...)")
    var readIndex = -1
    val preloadSubject: BehaviorSubject<Any> =
        FunctionInvoker.createValueSubject("create(...)")
    /**
     * prepare adds the ids from getSubscription; each emission of observeSubscribeIds replaces the
     * whole set.
     */
    val subscribedChapterIds =
        LinkedHashSet<Int>()

    /** Emits when the subscribed chapter ids are known. */
    val subscribeIdsSubject: PublishSubject<Unit> = PublishSubject.create()
    val pendingChapterIds =
        LinkedHashSet<Int>()

    /**
     * currentChapter(), isVipStartChapter, isNextVip and unlockChapter read this directly and
     * throw UninitializedPropertyAccessException before it is set; the currentChapter property
     * below is the null-safe way to read it.
     */
    lateinit var mCurrentChapter: ChapterDetail

    /** The chapter being read, or null before the first one has loaded. */
    val currentChapter: ChapterDetail?
        get() = if (::mCurrentChapter.isInitialized) mCurrentChapter else null
    var hasProofreadAccess = false
    var isShieldListLoaded = false
    var isLoadingChapter = false
    var previousChapter: ChapterDetail? = null
    /**
     * Kept outside disposables so observeSubscribeIds can restart its own stream without disposing
     * the others.
     */
    var subscribeIdsDisposable: Disposable? = null
    /**
     * When true, getChapter treats every chapter of the book as stored locally.
     */
    var isWholeBookCached = false
    var readMinutes: Long = 0
    /**
     * Passed on as the unlock flag by getChapter and preloadChapter.
     */
    var isPreloadEnabled = false
    var isAutoBuyEnabled = false

    /** Set once the reader has been open a minute. */
    var isOneMinPassed = false

    /** Ids of the chapters opened in this reading. */
    val readChapterIds = LinkedHashSet<Int>()

    /** Ids of the chapters the user shielded in this book. */
    val shieldIds = LinkedHashSet<Int>()
    var isAllSubscribed = false

    /** Until when (epoch seconds) the book reads free for this user. */
    var lastReadTime = 0L

    /** Chapters laid out and ready for the page view. */
    val contentSubject: PublishSubject<ContentItem> = PublishSubject.create()

    /** The purchase terms of a locked chapter, or the error of asking for them. */
    val subscribeInfoSubject: PublishSubject<SubscribeState> = PublishSubject.create()

    /** The auto-purchase choice of the unlock offers; it sets [isAutoBuyEnabled]. */
    val autoSubscribe: BehaviorSubject<Boolean> = BehaviorSubject.create()

    /** Whether new chapters show the paragraph comment badges (the reader's setting). */
    var showParagraphComments = true

    /** false when a chapter could not be unlocked. */
    val chapterUnlockSubject: PublishSubject<Boolean> = PublishSubject.create()

    /** Chapter load results and errors. */
    val chapterStateSubject: PublishSubject<Any> = PublishSubject.create()

    /**
     * The loading state goes out first so observers see it before any result.
     * checkAccessOfProofread, observeSubscribeIds, autoSubscribeAction and catalogAction run
     * before prepare, so both PublishSubject pipelines are listening before anything can emit on
     * them.
     */
    init {
        stateSubject.onNext(LoadingState3)
        checkAccessOfProofread()
        observeSubscribeIds()
        autoSubscribeAction()
        catalogAction()

        // Keeps the ids of the locally cached chapters up to date.
        val cachedChapterIds = bookRepository.getCachedChapterIds(bookId)
        // The unchecked cast takes each emission as a list of ids. On failure onErrorReturnItem
        // ends the stream with an empty list, which leaves the set unchanged.
        val withCachedIds = cachedChapterIds.doOnNext { ids -> fetchedChapterIds.addAll(ids as List<Int>) }
        val noCachedIds: Any = emptyList<Int>()
        disposables.add(withCachedIds.onErrorReturnItem(noCachedIds).subscribe())

        prepare()
        requestBookFreeInfo()

        // Counts the minutes spent in the reader.
        val ticks = Observable.interval(60L, TimeUnit.SECONDS)
        disposables.add(
            ticks.doOnNext { readMinutes++ }.subscribe()
        )
        observerBookExtension()
        requestBookmark()
        observeShieldList()
        // autoSubscribe is a BehaviorSubject, so its latest choice is replayed on subscribe, both
        // here and after refresh.
        disposables.add(autoSubscribe.subscribe { isAutoBuyEnabled = it })
    }

    /**
     * This only runs for a signed-in user. The read log is mapped to its chapter id and emitted on
     * readLogSubject only when it differs from the argument; for example, an argument of 12 with a
     * cloud chapter of 15 emits 15, while a cloud chapter of 12 emits nothing.
     */
    private fun requestReadLogFromCloud(chapterId: Int) {
        if (AppComponents.getUserId() > 0) {
            val readLog = bookRepository.getReadLog(bookId).map { log -> log.chapterId }
            val otherChapter = readLog.filter { cloudChapterId: Int -> cloudChapterId != chapterId }
            val source: Maybe<Int> =
                otherChapter.doOnSuccess { cloudChapterId: Int -> readLogSubject.onNext(cloudChapterId) }
            val observer = MaybeCallbackObserver<Int>(
                Functions.emptyConsumer(),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION
            )
            source.subscribe(observer)
            disposables.add(observer)
        }
    }

    /**
     * Every emission of the bookmark list goes first to bookmarkSubject and then to
     * BookmarkListConsumer; errors go to errorSubject. Each call adds one more subscription, and
     * refresh clears the old ones before calling it again.
     */
    fun requestBookmark() {
        val userId = AppComponents.getUserId()
        val bookmarks = bookmarkRepository.observeBookmarks(bookId, userId).subscribeOn(Schedulers.io())
        val withBookmarks = bookmarks.doOnNext { bookmark: Any -> bookmarkSubject.onNext(bookmark) }
            // and wrapped (success, or empty) for the reader's bookmark list and page marks
            .doOnNext { bookmark: Any -> @Suppress("UNCHECKED_CAST") BookmarkListConsumer(this).invoke(bookmark as List<Bookmark>) }
        val disposable = withBookmarks
            .doOnError { error: Throwable -> errorSubject.onNext(error) }
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * The flag emitted here becomes the force argument of bookRepository.getCatalog in catalogAction. With
     * isAutoBuyEnabled set, every call forces the catalog request, whatever loading is.
     */
    fun updateChapterState(loading: Boolean) {
        // Because the data is null, isFirstLocked answers false until the new catalog arrives.
        val state = ComponentResource<List<ChapterItem>>(LoadingState3, null)
        catalogSubject.onNext(state)
        // For example, loading false with auto-buy on still sends true, so the catalog is forced.
        val buyNext = loading || isAutoBuyEnabled
        catalogActionSubject.onNext(buyNext)
    }

    fun requestChapter(
        chapterId: Int,
        position: Int,
        offset: Int,
        skipUnlock: Boolean,
    ): Single<ChapterContent> {
        val chapter = getChapter(chapterId, skipUnlock).subscribeOn(Schedulers.io())
        // chapterId is updated before chapterSubject emits and before showChapter runs, so
        // anything reacting to either already sees the new id. The Triple is (content, position,
        // offset).
        return chapter.doOnSuccess { content: ChapterContent ->
            this.chapterId = chapterId
            chapterSubject.onNext(Triple(content, position, offset))
            showChapter(content, position, offset)
        }
    }

    /**
     * Hands loaded [content] to the page view as the chapter at [direction] (-1 previous, 0 current, 1 next);
     * a chapter the server keeps locked goes as one needing the user's action (the server's code: 9006 too few coins,
     * 9008 not bought, 5002 sign in first), with its unlock offer.
     */
    private fun showChapter(content: ChapterContent, position: Int, direction: Int) {
        val detail = content.detail
        val response = content.response
        // A null response is treated like an available one. Otherwise the server's code, message,
        // unlock hint and balance travel with the ChapterNeedAction.
        RequestChapterConsumer(this, detail.id, position, direction).invoke(
            if (response == null || response.available) ChapterReady(bookId.toString(), detail.id.toString(), detail.price, false, detail)
            else ChapterNeedAction(bookId.toString(), detail.id.toString(), response.code, response.message, detail, response.unlockHint, response.balance)
        )
    }

    /**
     * Sends one ChapterBatchModel with bookId, intArrayOf(1) and true. On completion
     * CacheUpdateTask runs, and then observeSubscribeIds restarts so the ids picked up by the
     * purchase reach subscribedChapterIds.
     */
    fun requestBatchSubscribe() {
        val repository = bookRepository
        val networkStore = repository.coreStore.networkStore
        val model = ChapterBatchModel(bookId, intArrayOf(1), true)
        val response: Single<*> = networkStore.api.batchSubscribeChapters(model)
        val completable: Completable = Completable.fromSingle(response)
        val withCacheUpdate = completable.doOnComplete(CacheUpdateTask(repository, bookId, 0))
        val composed: Completable = CompletableErrorTransformer.resolveCompletable(withCacheUpdate)
        val disposable = composed.doOnComplete { observeSubscribeIds() }.subscribe()
        disposables.add(disposable)
    }

    /**
     * With a cached map, the count is incremented in place: {"3":2} becomes {"3":3} for paragraph
     * 3, and paragraph 4 adds "4":1. Without one, a single-entry map is sent and not cached.
     * proofreadSubject emits the chapter id once DownloadTask has run on io.
     */
    fun addParagraphProofread(chapterId: Int, paragraph: Int) {
        val cached = proofreadCache.get(chapterId)
        val data: Map<String, Int>
        if (cached != null) {
            val count = cached[paragraph.toString()]
            if (count == null) {
                cached[paragraph.toString()] = 1
            } else {
                cached[paragraph.toString()] = count + 1
            }
            data = cached
        } else {
            data = mapOf(paragraph.toString() to 1)
        }
        val task = DownloadTask(bookRepository, bookId, chapterId, data)
        val completable: Completable =
            Completable.fromAction { task.run() }.subscribeOn(Schedulers.io())
        val disposable = completable.doOnComplete { proofreadSubject.onNext(chapterId) }.subscribe()
        disposables.add(disposable)
    }

    /**
     * subscribeIdsDisposable is disposed on its own because it is not part of disposables.
     */
    override fun onCleared() {
        subscribeIdsDisposable?.dispose()
        disposables.clear()
        chapterCache.evictAll()
        proofreadCache.evictAll()
    }

    fun addToBookshelf() {
        // bookshelfSubject emits true only when the add completes; a failure goes to errorSubject
        // instead.
        val completable: Completable = bookshelfRepository.addToDefaultLibrary(bookId).subscribeOn(Schedulers.io())
        val disposable = completable
            .doOnError { error: Throwable -> errorSubject.onNext(error) }
            .doOnComplete { bookshelfSubject.onNext(true) }
            .subscribe()
        disposables.add(disposable)
    }

    /** Takes the book off the current user's shelf, the way the library's removal does. */
    fun removeFromLibrary() {
        val store = bookshelfRepository.coreStore.databaseStore
        val task = ShelfUpdateRunnable(setOf(bookId), store, bookshelfRepository.coreStore.getBalance())
        // The ShelfUpdateRunnable runs inside the database's runInTransaction on io, and the
        // subscription is tracked in disposables.
        disposables.add(Completable.fromAction { (store.db.target as AppDatabase).runInTransaction(task) }.subscribeOn(Schedulers.io()).subscribe())
    }

    fun autoSubscribeAction() {
        // observeOn moves each event to io, so requestBatchSubscribe starts off the emitting
        // thread.
        val actions = autoSubscribeSubject.observeOn(Schedulers.io())
        val disposable = actions.doOnNext { requestBatchSubscribe() }.subscribe()
        disposables.add(disposable)
    }

    /** The catalog, from the cache unless [force] or the cache is empty; a failure becomes an error state. */
    private fun getCatalog(force: Boolean): Single<ComponentResource<List<ChapterItem>>> =
        Single.defer { BookLoadTask(bookRepository, bookId, 0, force).call() as Single<List<ChapterItem>> }
            .map { chapters -> ComponentResource(SuccessState, chapters) }
            .onErrorReturn { error ->
                ComponentResource(ComponentError(error.toApiError().code, error.toApiError().desc), null)
            }

    fun catalogAction() {
        // With flatMapSingle, overlapping requests run at the same time, and their results reach
        // catalogSubject in the order they complete.
        val catalog = catalogActionSubject.flatMapSingle { force: Boolean -> getCatalog(force) }
        val disposable = catalog
            .doOnNext { result: ComponentResource<List<ChapterItem>> -> catalogSubject.onNext(result) }
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * A signed-out user gets false at once; a signed-in user waits for the server. The field is
     * set before the emit, so subscribers that read hasProofreadAccess see the new value, and
     * loadChapterProofreadInfo checks it.
     */
    fun checkAccessOfProofread() {
        if (AppComponents.getUserId() > 0) {
            val access = bookRepository.checkAccessOfProofread(bookId).map { it.hasAccess }
            val disposable = access.doOnSuccess { granted: Boolean ->
                hasProofreadAccess = granted
                proofreadAccessSubject.onNext(granted)
            }.subscribe()
            disposables.add(disposable)
        } else {
            proofreadAccessSubject.onNext(false)
            hasProofreadAccess = false
        }
    }

    fun currentBook(): Book? {
        val bundle = bookSubject.value
        return bundle?.book
    }

    fun currentChapter(): ChapterDetail {
        val detail = mCurrentChapter
        return detail
    }

    /**
     * Order of checks: the LRU cache under the id string, then a network-backed
     * ChapterUnlockCallable on io wrapped by SingleErrorTransformer. A cache hit returns
     * Single.just and skips every flag below.
     */
    fun getChapter(chapterId: Int, skipUnlock: Boolean): Single<ChapterContent> {
        val cached = chapterCache.get(chapterId.toString())
        if (cached != null) {
            return Single.just(cached)
        }
        pendingChapterIds.contains(chapterId)
        // The unlock flag is true when either the caller asks for it or preloading is enabled.
        val unlock = skipUnlock || isPreloadEnabled
        // Chapters that are already stored locally are not fetched from the network.
        val isCached = isWholeBookCached || fetchedChapterIds.contains(chapterId)
        val chapter = Single.defer(
            ChapterUnlockCallable(bookRepository, bookId, chapterId, !isCached, unlock, false, "read", false)
        ).subscribeOn(Schedulers.io())
        val transformed = SingleErrorTransformer<ChapterResponse>().resolveSingle(chapter)
        // A chapter still locked is not kept, so the next request (a purchase) reaches the server.
        return transformed.map { response: ChapterResponse ->
            ChapterContent(response.detail, response).also { if (response.available) chapterCache.put(chapterId.toString(), it) }
        }
    }

    /**
     * position is narrowed to Int, the offset is always 0, and isNewChapter becomes skipUnlock;
     * errors go to errorSubject.
     */
    fun getCurrentChapter(
        chapterId: Int,
        position: Long,
        isNewChapter: Boolean,
    ) {
        val chapter = requestChapter(chapterId, position.toInt(), 0, isNewChapter)
        val disposable = chapter.doOnError { error: Throwable -> errorSubject.onNext(error) }.subscribe()
        disposables.add(disposable)
    }

    fun textFontType(): TextFontType {
        // The number read under "reader_text_font_type" (asked for with a default of 0) selects
        // the font; 0, or any value other than 1 or 2, gives SYSTEM.
        return when (com.facebook.appevents.m_2.k().d(0, "reader_text_font_type")) {
            0 -> TextFontType.SYSTEM
            1 -> TextFontType.LATO
            2 -> TextFontType.LIBRE
            else -> TextFontType.SYSTEM
        }
    }

    fun isVipStartChapter(): Boolean {
        // For example, a previous chapter with vip 0 and a current one with vip 1 give true, as
        // does a VIP first chapter with no previous chapter.
        if (mCurrentChapter.vip == 1 &&
            (mCurrentChapter.previous == null ||
                    mCurrentChapter.previous?.vip == 0)) return true
        return false
    }

    /**
     * This works from the catalog in catalogSubject. It answers false while the catalog is absent,
     * still loading, failed, or lacks the id. With vip values [0,0,1,1], the chapter at index 2
     * gives true and the one at index 3 gives false.
     */
    fun isFirstLocked(chapterId: Int): Boolean {
        val chapterResource = catalogSubject.value
        if (chapterResource != null) {
            val chapters = chapterResource.data
            if (chapters != null) {
                val index = chapters.indexOfFirst { item: ChapterItem -> item.id == chapterId }
                return index >= 0 && chapters[index].vip == 1 &&
                        (index == 0 || chapters[index - 1].vip == 0)
            }
        }
        return false
    }

    /**
     * True only when the current chapter is free and a next chapter exists with vip 1.
     */
    fun isNextVip(): Boolean {
        val currentChapter = mCurrentChapter
        if (currentChapter.vip == 0) {
            val nextChapter = currentChapter.next
            return nextChapter != null && nextChapter.vip == 1
        }
        return false
    }

    fun loadChapterProofreadInfo(chapterId: Int) {
        // Skipped unless the user is signed in and hasProofreadAccess is set. On success the
        // server's map replaces the cached counts, including any local increments, and
        // proofreadSubject emits the chapter id.
        if (AppComponents.getUserId() > 0 && hasProofreadAccess) {
            val info: Single<Map<String, Int>> =
                bookRepository.coreStore.networkStore.api.getChapterProofreadInfo(bookId, chapterId)
            val composed = FunctionInvoker.transform(info, info)
            val disposable = composed.doOnSuccess { marks: Map<String, Int> ->
                proofreadCache.put(chapterId, marks.toMutableMap())
                proofreadSubject.onNext(chapterId)
            }.subscribe()
            disposables.add(disposable)
        }
    }

    /**
     * Unlike proofread info, this asks without any sign-in check. Each success replaces the
     * chapter's entry, and commentSubject emits the chapter id.
     */
    fun loadParagraphComments(chapterId: Int) {
        val comments = Single.defer(
            ParagraphCommentsCallable(bookRepository, bookId, chapterId)
        ).subscribeOn(Schedulers.io())
        val transformed = SingleErrorTransformer<Map<String, Int>>().resolveSingle(comments)
        val disposable = transformed.doOnSuccess { items: Map<String, Int> ->
            paragraphCommentCache.put(chapterId, items.toMutableMap())
            commentSubject.onNext(chapterId)
        }.subscribe()
        disposables.add(disposable)
    }

    fun observeShieldList() {
        val shieldList = userRepository.rxBookShieldList(bookId)
        val disposable = shieldList.doOnNext { shields: Any -> shieldListSubject.onNext(shields) }.subscribe()
        disposables.add(disposable)
    }

    /**
     * Disposing the previous stream first keeps only one running. Each emission replaces the whole
     * set and then signals subscribeIdsSubject, so listeners re-read subscribedChapterIds.
     */
    fun observeSubscribeIds() {
        subscribeIdsDisposable?.dispose()
        val subscribeIds = Flowable.defer(
            SubscribeIdsCallable(bookRepository, bookId)
        ).subscribeOn(Schedulers.io())
        subscribeIdsDisposable = subscribeIds.doOnNext { ids: List<Int> ->
            subscribedChapterIds.clear()
            subscribedChapterIds.addAll(ids)
            subscribeIdsSubject.onNext(Unit)
        }.subscribe()
    }

    fun observerBookExtension() {
        val extension = bookRepository.getBookExtension(bookId, false)
        val disposable = extension.doOnSuccess { status: Any -> extensionSubject.onNext(status) }.subscribe()
        disposables.add(disposable)
    }

    /**
     * Because this goes through getChapter, a preloaded chapter that is available lands in
     * chapterCache; preloadSubject then emits the Pair (chapterId, direction).
     */
    fun preloadChapter(chapterId: Int, direction: Int) {
        val chapter = getChapter(chapterId, isPreloadEnabled).subscribeOn(Schedulers.io())
        val disposable = chapter.doOnSuccess { preloadSubject.onNext(chapterId to direction) }.subscribe()
        disposables.add(disposable)
    }

    /**
     * The zip waits for all three sources. Subscription and shield failures become true, so only
     * the book load can fail the chain. A signed-out user skips the subscription request entirely.
     */
    fun prepare() {
        val book = bookRepository.getBookAndExtension(bookId)
        val bookLoaded = book.doOnSuccess { loaded -> bookSubject.onNext(BookBundle(loaded.first, loaded.second)) }
        val subscribeIdsLoaded: Single<Boolean>
        if (AppComponents.getUserId() <= 0) {
            subscribeIdsLoaded = Single.just(true)
        } else {
            val subscribeIds = bookRepository.coreStore.networkStore.api.getSubscription(bookId, true)
            val savedIds = subscribeIds.doOnSuccess { model -> subscribedChapterIds.addAll(model.chapterIds.toList()) }
            subscribeIdsLoaded = savedIds.map { true }.onErrorReturnItem(true)
        }
        val shieldList = userRepository.getUserShieldList().toSingleDefault(true)
            .subscribeOn(Schedulers.io())
        val shieldListSaved = shieldList.doOnSuccess { isShieldListLoaded = true }
        val shieldListLoaded = shieldListSaved.map { true }.onErrorReturnItem(true)
        // The combined results are ignored. The chapter id read here is the chapterId field at the
        // moment all three sources have finished.
        // Chapter 0 (none asked for) reads where the reader left off.
        val ready = Single.zip(
            bookLoaded,
            subscribeIdsLoaded,
            shieldListLoaded,
            Function3 { loaded: Pair<Book, app.model.BookExtension2>, _: Boolean, _: Boolean -> if (chapterId > 0) chapterId else loaded.second.chapterId }
        )
        val unit = TimeUnit.MILLISECONDS
        val scheduler = Schedulers.computation()
        // After a 20 ms delay on the computation scheduler, the resolved id is fetched through
        // getChapter with the unlock flag false.
        val delayed = ready.delay(20L, unit, scheduler)
        val chapter = delayed.flatMap { id: Int -> getChapter(id, false) }
        // A failure reaches both stateSubject, as a ComponentError, and errorSubject, as the
        // throwable.
        val withErrorState = chapter.doOnError { error: Throwable ->
            stateSubject.onNext(ComponentError(error.toApiError().code, error.toApiError().desc))
        }
        val withContent = withErrorState.doOnSuccess { content: ChapterContent ->
            stateSubject.onNext(content)
            showChapter(content, 0, 0)
            // The argument is the chapterId field, not the id the zip resolved.
            requestReadLogFromCloud(chapterId)
        }
        val disposable = withContent.doOnError { error: Throwable -> errorSubject.onNext(error) }.subscribe()
        disposables.add(disposable)
    }

    /**
     * Disposes everything and then re-subscribes the same set that init starts. With the chapter
     * and proofread caches emptied, the next getChapter call goes through ChapterUnlockCallable
     * again.
     */
    fun refresh() {
        subscribeIdsDisposable?.dispose()
        disposables.clear()
        chapterCache.evictAll()
        proofreadCache.evictAll()

        stateSubject.onNext(LoadingState3)
        checkAccessOfProofread()
        prepare()
        observeSubscribeIds()
        autoSubscribeAction()
        catalogAction()
        requestBookFreeInfo()
        observerBookExtension()
        requestBookmark()
        observeShieldList()
        disposables.add(autoSubscribe.subscribe { isAutoBuyEnabled = it })
        val cachedChapterIds = bookRepository.getCachedChapterIds(bookId)
        val withCachedIds = cachedChapterIds.doOnNext { ids -> fetchedChapterIds.addAll(ids as List<Int>) }
        val noCachedIds: Any = emptyList<Int>()
        disposables.add(withCachedIds.onErrorReturnItem(noCachedIds).subscribe())
        val ticks = Observable.interval(60L, TimeUnit.SECONDS)
        disposables.add(
            ticks.doOnNext { readMinutes++ }.subscribe()
        )
    }

    /**
     * Loads [chapterId] ahead as the page view's neighbour at [offset] (1: the next chapter), after the
     * reader turned into a new chapter, so the next turn needs no wait. It buys nothing: a chapter still
     * locked is left until the reader turns to it (then it is asked for and shown with its offer), and the
     * chapter being read stays the current one.
     */
    fun requestUnlock(chapterId: Int, offset: Int) {
        // The chapter being read is captured before the fetch so it can be put back afterwards.
        val reading = currentChapter
        val chapter = getChapter(chapterId, false).doOnSuccess { content: ChapterContent ->
            if (content.response?.available != false) {
                showChapter(content, 0, offset)
                // If nothing had loaded before the call, reading is null and nothing is restored.
                reading?.let { mCurrentChapter = it; this.chapterId = it.id }
            }
        }
        val disposable = chapter.doOnError { error: Throwable -> errorSubject.onNext(error) }.subscribe()
        disposables.add(disposable)
    }

    /** The unlock button of a locked chapter's page: asks for the current chapter again, buying it. */
    fun unlockChapter() {
        // This passes position 0 and true, which getChapter hands on as its unlock flag. A locked
        // chapter is never cached, so the request reaches the server.
        getCurrentChapter(mCurrentChapter.id, 0L, true)
    }

    /** Where in the chapter being read the reader is (its character position), as [updateLastReadTime] records it. */
    var readPosition = 0

    /** Saves how far the book is read, at [position] of the chapter being read ([ReaderTask]), off the main thread. */
    fun saveReadProgress(position: Int) {
        // readPosition is set before the task is scheduled so ReaderTask can read it. This
        // subscription is not added to disposables.
        readPosition = position
        Completable.fromAction(ReaderTask(this, 1)).subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * Records the chapter being read, read now, as the user's reading position of the book: its library row, which
     * the reading history lists and the next opening starts from (its index in the book's catalog counts from 0).
     */
    fun updateLastReadTime() {
        // Returns silently before the first chapter has loaded. blockingGet waits on the calling
        // thread for the extension load, so this must not run on the main thread.
        val chapter = currentChapter ?: return
        val userId = AppComponents.getUserId()
        val dao = (bookRepository.coreStore.databaseStore.db.target as AppDatabase).getChapterDao()
        val index = bookRepository.loadBookExtension(bookId, false).onErrorReturnItem(emptyList()).blockingGet()
            .indexOfFirst { it.id == chapter.id }.coerceAtLeast(0)
        // An existing record is copied so its other fields are kept; otherwise a new one is made
        // for this book and user. readTime is stored in epoch seconds.
        val record = dao.getReadRecord(userId, bookId) ?: nb.BookRecord(bookId, uid = userId)
        dao.insertReadRecord(
            record.copy(
                chapterId = chapter.id, chapterTitle = chapter.title, chapterPosition = readPosition, indexPosition = index,
                readTime = System.currentTimeMillis() / 1000
            )
        )
    }

    /** Reading progress inside the chapter: [segment] of [total]. */
    fun updateSegment(segment: Int, total: Int) {
        // Emits the Pair (segment, total), for example (3, 10) on the third of ten segments.
        positionSubject.onNext(segment to total)
    }

    fun deleteBookmark(bookmark: Bookmark) {
        // A bookmark with a null id is deleted as id 0.
        val delete = Completable.fromAction { bookmarkDataRepository.deleteBookmark(bookmark.id ?: 0) }
        disposables.add(delete.subscribeOn(Schedulers.io()).subscribe())
    }

    fun reportChapter(chapterId: Int, type: Int) {
        // Errors from the report go to errorSubject; success emits nothing.
        val report = bookReportRepository.reportChapter(bookId, chapterId, type)
        val disposable = report.doOnError { error: Throwable -> errorSubject.onNext(error) }.subscribe()
        disposables.add(disposable)
    }

    fun requestBookFreeInfo() {
        val freeInfo = bookRepository.getBookFreeInfo(bookId)
        // Each free-info result goes to freeInfoSubject.
        val disposable = freeInfo.doOnSuccess { info: Any -> freeInfoSubject.onNext(info) }.subscribe()
        disposables.add(disposable)
    }
}
