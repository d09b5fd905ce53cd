package com.dorteno.app.ui.reader

import androidx.collection.LruCache
import androidx.lifecycle.ViewModel
import com.dorteno.app.ui.download.DownloadTask
import com.elritix.common.transform.CompletableErrorTransformer
import com.elritix.common.transform.SingleErrorTransformer
import com.elritix.data.BookDataRepository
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
import com.elritix.domain.model.ChapterDetail
import content.ChapterContent
import group.deny.goodbook.injection.AppComponents
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver
import lists.ListFinder
import app.model.Book
import app.model.BookBundle
import app.model.ChapterItem
import app.result.ComponentResource
import app.result.LoadingState3
import util.FunctionInvoker
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class BookReaderViewModel(
    val bookId: Int,
    var chapterId: Int,
    val repo: BookDataRepository,
    val systemRepository: SystemDataRepository,
) : ViewModel() {
    val bookReportRepository: BookReportDataRepository =
        AppComponents.createAccountRepository()
    val bookmarkRepository: UserDataRepository2 =
        UserDataRepository2(AppComponents.store, 0)
    val bookshelfRepository: BookShelfDataRepository =
        AppComponents.createShelfRepository()
    val userRepository: UserDataRepository =
        AppComponents.createRankRepository()

    val bookSubject: io.reactivex.subjects.c_2<BookBundle> =
        FunctionInvoker.createValueSubject("create(...)")
    val catalogSubject: io.reactivex.subjects.c_2<ComponentResource<List<ChapterItem>>> =
        FunctionInvoker.createValueSubject("create(...)")
    val chapterSubject: io.reactivex.subjects.c_2<Any> =
        FunctionInvoker.createValueSubject("create(...)")
    val autoSubscribeSubject: io.reactivex.subjects.f<Any> =
        FunctionInvoker.createEventSubject("create(...)")
    val catalogActionSubject: io.reactivex.subjects.f<Boolean> =
        FunctionInvoker.createEventSubject("create(...)")
    val bookmarkSubject: io.reactivex.subjects.c_2<Any> =
        FunctionInvoker.createValueSubject("create(...)")
    val bookshelfSubject: io.reactivex.subjects.f<Any> =
        FunctionInvoker.createEventSubject("create(...)")
    val extensionSubject: io.reactivex.subjects.f<Any> =
        FunctionInvoker.createEventSubject("create(...)")
    val freeInfoSubject: io.reactivex.subjects.f<Any> =
        FunctionInvoker.createEventSubject("create(...)")
    val fetchedChapterIds = LinkedHashSet<Int>()
    /**
     * Holds at most 5 chapters. The least recently used entry is evicted when a sixth is added.
     */
    val chapterCache =
        LruCache<String, ChapterContent>(5)
    val proofreadCache =
        LruCache<Int, MutableMap<String, Int>>(5)
    val paragraphCommentCache =
        LruCache<Int, Any>(5)
    val readLogSubject: io.reactivex.subjects.c_2<Any> =
        FunctionInvoker.createValueSubject("create(...)")
    val currentChapterSubject: io.reactivex.subjects.c_2<Any> =
        FunctionInvoker.createValueSubject("create(...)")
    val downloadSubject: io.reactivex.subjects.c_2<Any> =
        FunctionInvoker.createValueSubject("create(...)")
    val positionSubject: io.reactivex.subjects.c_2<Any> =
        FunctionInvoker.createValueSubject("create(...)")
    val bookmarkActionSubject: io.reactivex.subjects.c_2<Any> =
        FunctionInvoker.createValueSubject("create(...)")
    val stateSubject: io.reactivex.subjects.c_2<Any> =
        FunctionInvoker.createValueSubject("create(...)")
    val errorSubject: io.reactivex.subjects.c_2<Any> =
        FunctionInvoker.createValueSubject("create(...)")
    val proofreadSubject: io.reactivex.subjects.f<Any> =
        FunctionInvoker.createEventSubject("create(...)")
    val commentSubject: io.reactivex.subjects.f<Any> =
        FunctionInvoker.createEventSubject("create(...)")
    val proofreadAccessSubject: io.reactivex.subjects.c_2<Boolean> =
        FunctionInvoker.createValueSubject("create(...)")
    val shieldListSubject: io.reactivex.subjects.c_2<Any> =
        FunctionInvoker.createValueSubject("create(...)")
    val disposables =
        io.reactivex.disposables.a_2()
    val freeInfoActionSubject: io.reactivex.subjects.f<Any> =
        FunctionInvoker.createEventSubject("create(...)")
    var readIndex = -1
    val preloadSubject: io.reactivex.subjects.c_2<Any> =
        FunctionInvoker.createValueSubject("create(...)")
    val subscribedChapterIds =
        LinkedHashSet<Int>()
    val pendingChapterIds =
        LinkedHashSet<Int>()

    lateinit var mCurrentChapter: ChapterDetail
    var hasProofreadAccess = false
    var isShieldListLoaded = false
    var isLoadingChapter = false
    var previousChapter: ChapterDetail? = null
    var subscribeIdsDisposable: Disposable? = null
    var isWholeBookCached = false
    var readMinutes: Long = 0
    var isPreloadEnabled = false
    var isAutoBuyEnabled = false

    /**
     * Emits the loading state before any request starts, so observers see loading before any
     * result or error.
     */
    init {
        stateSubject.onNext(LoadingState3)
        checkAccessOfProofread()
        observeSubscribeIds()
        autoSubscribeAction()
        catalogAction()

        // Keeps the ids of the locally cached chapters up to date.
        val cachedChapterIds = repo.observeCachedChapterIds(bookId)
        val emptyConsumer = io.reactivex.internal.functions.c_2.d
        val emptyAction = io.reactivex.internal.functions.c_2.c
        // Ids only ever accumulate into fetchedChapterIds. Nothing here removes them, and refresh
        // keeps them. getChapter reads this set to decide whether a chapter must come from the
        // network.
        val withCachedIds = io.reactivex.internal.operators.flowable.q_2(
            cachedChapterIds,
            { ids: Set<Int> -> fetchedChapterIds.addAll(ids) },
            emptyConsumer,
            emptyAction
        )
        val noCachedIds = emptySet<Int>()
        io.reactivex.internal.functions.c_2.b(noCachedIds, "item is null")
        val fallback = com.android.billingclient.api.t_2(noCachedIds, 2)
        disposables.b(io.reactivex.internal.operators.flowable.i0_2(withCachedIds, fallback, 0).d())

        prepare()
        requestBookFreeInfo()

        // Counts the minutes spent in the reader.
        val ticks = pd.n_2.g(60L, TimeUnit.SECONDS)
        // readMinutes counts whole ticks only. Time after the last full minute is not counted.
        disposables.b(
            io.reactivex.internal.operators.observable.l_2(
                ticks,
                { _: Long -> readMinutes++ },
                emptyConsumer,
                emptyAction
            ).c()
        )
        observerBookExtension()
        requestBookmark()
        observeShieldList()
    }

    /**
     * Runs only for signed-in users (user id > 0). An event reaches readLogSubject only when the
     * cloud position differs from chapterId. A matching position emits nothing.
     */
    private fun requestReadLogFromCloud(chapterId: Int) {
        if (AppComponents.getUserId() > 0) {
            val readLog = repo.requestReadLog(bookId)
            val otherChapter = io.reactivex.internal.operators.maybe.b_2(
                readLog,
                { cloudChapterId: Int -> cloudChapterId != chapterId }
            )
            val source: pd.i_2<Int> = io.reactivex.internal.operators.maybe.g(
                otherChapter,
                { cloudChapterId: Int -> readLogSubject.onNext(cloudChapterId) },
                1
            )
            val observer = MaybeCallbackObserver<Int>(
                io.reactivex.internal.functions.c_2.d,
                io.reactivex.internal.functions.c_2.e,
                io.reactivex.internal.functions.c_2.c
            )
            source.a(observer)
            disposables.b(observer)
        }
    }

    fun requestBookmark() {
        val userId = AppComponents.getUserId()
        val bookmarks = bookmarkRepository.getBookmarks(bookId, userId).h(yd.e_2.c)
        val emptyConsumer = io.reactivex.internal.functions.c_2.d
        val emptyAction = io.reactivex.internal.functions.c_2.c
        val withBookmarks = io.reactivex.internal.operators.flowable.q_2(
            bookmarks,
            { bookmark: Any -> bookmarkSubject.onNext(bookmark) },
            emptyConsumer,
            emptyAction
        )
        val disposable = io.reactivex.internal.operators.flowable.q_2(
            withBookmarks,
            emptyConsumer,
            { error: Throwable -> errorSubject.onNext(error) },
            emptyAction
        ).d()
        disposables.b(disposable)
    }

    /**
     * The flag emitted here becomes the force argument of repo.getCatalog in catalogAction. With
     * isAutoBuyEnabled set, every call forces the catalog request, whatever loading is.
     */
    fun updateChapterState(loading: Boolean) {
        val state = ComponentResource<List<ChapterItem>>(LoadingState3, null)
        catalogSubject.onNext(state)
        val buyNext = loading || isAutoBuyEnabled
        catalogActionSubject.onNext(buyNext)
    }

    /**
     * chapterId is updated only when content arrives. After a failed load it still holds the
     * previous chapter.
     */
    fun requestChapter(
        chapterId: Int,
        position: Int,
        offset: Int,
        skipUnlock: Boolean,
    ): io.reactivex.internal.operators.single.d_2<ChapterContent> {
        val chapter = getChapter(chapterId, skipUnlock).h(yd.e_2.c)
        return io.reactivex.internal.operators.single.d_2(
            chapter,
            { content: ChapterContent ->
                this.chapterId = chapterId
                chapterSubject.onNext(Triple(content, position, offset))
            },
            1
        )
    }

    /**
     * After a batch subscribe and the cache update, the subscribed-id stream restarts so
     * subscribedChapterIds picks up the new purchases.
     */
    fun requestBatchSubscribe() {
        val repository = repo
        val networkStore = repository.coreStore.networkStore
        val model = ChapterBatchModel(bookId, intArrayOf(1), true)
        val response: pd.w_2<Any> = networkStore.api.batchSubscribe(model)
        val completable: pd.a_2 = io.reactivex.internal.operators.completable.c_2(response, 2)
        val withCacheUpdate = completable.c(CacheUpdateTask(repository, bookId, 0))
        val composed: pd.a_2 = CompletableErrorTransformer.transform(withCacheUpdate)
        val disposable = composed.c { observeSubscribeIds() }.e()
        disposables.b(disposable)
    }

    /**
     * The cached map is changed in place before the request is sent, so a failed request leaves
     * the higher count in the cache. For example, with a cached map {"3": 2} and paragraph 3, the
     * cache becomes {"3": 3} and that whole map is sent. With no cached entry, only {"3": 1} is
     * sent and nothing is cached.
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
        val task = DownloadTask(repo, bookId, chapterId, data)
        val completable: pd.a_2 =
            io.reactivex.internal.operators.completable.c_2(task, 1).h(yd.e_2.c)
        val disposable = completable.c { proofreadSubject.onNext(chapterId) }.e()
        disposables.b(disposable)
    }

    /**
     * subscribeIdsDisposable is kept apart from disposables and must be disposed on its own.
     */
    override fun onCleared() {
        subscribeIdsDisposable?.dispose()
        disposables.e()
        chapterCache.evictAll()
        proofreadCache.evictAll()
    }

    fun addToBookshelf() {
        val completable: pd.a_2 = bookshelfRepository.addToShelf(bookId).h(yd.e_2.c)
        val disposable = completable
            .d { error: Throwable -> errorSubject.onNext(error) }
            .c { bookshelfSubject.onNext(true) }
            .e()
        disposables.b(disposable)
    }

    fun autoSubscribeAction() {
        val actions = autoSubscribeSubject.b(yd.e_2.c)
        val disposable = io.reactivex.internal.operators.observable.l_2(
            actions,
            { _: Any -> requestBatchSubscribe() },
            io.reactivex.internal.functions.c_2.d,
            io.reactivex.internal.functions.c_2.c
        ).c()
        disposables.b(disposable)
    }

    fun catalogAction() {
        val catalog = io.reactivex.internal.operators.observable.p_2(
            catalogActionSubject,
            { force: Boolean -> repo.getCatalog(bookId, force) },
            1
        )
        val disposable = io.reactivex.internal.operators.observable.l_2(
            catalog,
            { result: ComponentResource<List<ChapterItem>> -> catalogSubject.onNext(result) },
            io.reactivex.internal.functions.c_2.d,
            io.reactivex.internal.functions.c_2.c
        ).c()
        disposables.b(disposable)
    }

    /**
     * Signed-out users get false without a request. Until the async check returns true,
     * loadChapterProofreadInfo does nothing.
     */
    fun checkAccessOfProofread() {
        if (AppComponents.getUserId() > 0) {
            val access = repo.getProofreadAccess(bookId)
            val disposable = io.reactivex.internal.operators.single.d_2(
                access,
                { granted: Boolean ->
                    hasProofreadAccess = granted
                    proofreadAccessSubject.onNext(granted)
                },
                1
            ).e()
            disposables.b(disposable)
        } else {
            proofreadAccessSubject.onNext(false)
            hasProofreadAccess = false
        }
    }

    fun currentBook(): Book? {
        val bundle = bookSubject.h()
        return bundle?.book
    }

    /**
     * Throws UninitializedPropertyAccessException if mCurrentChapter has not been assigned.
     * isVipStartChapter and isNextVip have the same precondition.
     */
    fun requireCurrentChapter(): ChapterDetail {
        val detail = mCurrentChapter
        return detail
    }

    /**
     * Cached content returns at once, with no unlock or network step. Keys are the chapter id as a
     * string, and the cache holds at most 5 chapters.
     */
    fun getChapter(chapterId: Int, skipUnlock: Boolean): pd.w_2<ChapterContent> {
        val cached = chapterCache.get(chapterId.toString())
        if (cached != null) {
            return pd.w_2.c(cached)
        }
        pendingChapterIds.contains(chapterId)
        // Preloading always passes the unlock flag, even when the caller did not ask for it.
        val unlock = skipUnlock || isPreloadEnabled
        // Chapters that are already stored locally are not fetched from the network.
        val isCached = isWholeBookCached || fetchedChapterIds.contains(chapterId)
        // The third argument is true only when the chapter is neither in a whole-book cache nor in
        // fetchedChapterIds.
        val chapter = io.reactivex.internal.operators.single.b_2(
            ChapterUnlockCallable(repo, bookId, chapterId, !isCached, unlock, false, "read", false),
            1
        ).h(yd.e_2.c)
        val transformed = SingleErrorTransformer<ChapterDetail>().apply(chapter) as pd.w_2<ChapterDetail>
        return io.reactivex.internal.operators.single.e_2(
            transformed,
            { detail: ChapterDetail ->
                ChapterContent(detail).also { chapterCache.put(chapterId.toString(), it) }
            },
            2
        )
    }

    /**
     * position is narrowed with toInt, so values outside the Int range wrap. Content always starts
     * at offset 0, and isNewChapter is passed as skipUnlock.
     */
    fun getCurrentChapter(
        chapterId: Int,
        position: Long,
        isNewChapter: Boolean,
    ) {
        val chapter = requestChapter(chapterId, position.toInt(), 0, isNewChapter)
        val disposable = io.reactivex.internal.operators.single.d_2(
            chapter,
            { error: Throwable -> errorSubject.onNext(error) },
            0
        ).e()
        disposables.b(disposable)
    }

    /**
     * Any stored value other than 1 or 2 maps to SYSTEM.
     */
    fun textFontType(): TextFontType {
        return when (com.facebook.appevents.m_2.k().d(0, "reader_text_font_type")) {
            0 -> TextFontType.SYSTEM
            1 -> TextFontType.LATO
            2 -> TextFontType.LIBRE
            else -> TextFontType.SYSTEM
        }
    }

    /**
     * True for the first VIP chapter of a run. With chapters marked vip 0, 0, 1, 1, only the third
     * qualifies. A VIP chapter with no previous chapter also qualifies.
     */
    fun isVipStartChapter(): Boolean {
        if (mCurrentChapter.vip == 1 &&
            (mCurrentChapter.prevChapter == null ||
                    mCurrentChapter.prevChapter?.vip == 0)) return true
        return false
    }

    /**
     * Same rule as isVipStartChapter, but checked against the loaded catalog. Returns false when
     * the catalog has no data or the id is not in it.
     */
    fun isFirstLocked(chapterId: Int): Boolean {
        val chapterResource = catalogSubject.h()
        if (chapterResource != null) {
            val chapters = chapterResource.data
            if (chapters != null) {
                val index = ListFinder.indexOfFirst(chapters) { item: ChapterItem -> item.id == chapterId }
                return index >= 0 && chapters[index].vip == 1 &&
                        (index == 0 || chapters[index - 1].vip == 0)
            }
        }
        return false
    }

    /**
     * True only when the current chapter is free and a next chapter exists that is VIP.
     */
    fun isNextVip(): Boolean {
        val currentChapter = mCurrentChapter
        if (currentChapter.vip == 0) {
            val nextChapter = currentChapter.nextChapter
            return nextChapter != null && nextChapter.vip == 1
        }
        return false
    }

    /**
     * The server map is copied into a mutable map, because addParagraphProofread increments counts
     * in place.
     */
    fun loadChapterProofreadInfo(chapterId: Int) {
        if (AppComponents.getUserId() > 0 && hasProofreadAccess) {
            val info: pd.w_2<Map<String, Int>> =
                repo.coreStore.networkStore.api.getChapterProofreadInfo(bookId, chapterId)
            val composed = FunctionInvoker.composeSingle(info, info) as pd.w_2<Map<String, Int>>
            val disposable = io.reactivex.internal.operators.single.d_2(
                composed,
                { marks: Map<String, Int> ->
                    proofreadCache.put(chapterId, marks.toMutableMap())
                    proofreadSubject.onNext(chapterId)
                },
                1
            ).e()
            disposables.b(disposable)
        }
    }

    fun loadParagraphComments(chapterId: Int) {
        val comments = io.reactivex.internal.operators.single.b_2(
            ParagraphCommentsCallable(repo, bookId, chapterId),
            1
        ).h(yd.e_2.c)
        val transformed = SingleErrorTransformer<Any>().apply(comments) as pd.w_2<Any>
        val disposable = io.reactivex.internal.operators.single.d_2(
            transformed,
            { items: Any ->
                paragraphCommentCache.put(chapterId, items)
                commentSubject.onNext(chapterId)
            },
            1
        ).e()
        disposables.b(disposable)
    }

    fun observeShieldList() {
        val shieldList = userRepository.observeShieldList(bookId)
        val disposable = io.reactivex.internal.operators.flowable.q_2(
            shieldList,
            { shields: Any -> shieldListSubject.onNext(shields) },
            io.reactivex.internal.functions.c_2.d,
            io.reactivex.internal.functions.c_2.c
        ).d()
        disposables.d(disposable)
    }

    /**
     * The previous stream is disposed first, so only one stream writes to subscribedChapterIds.
     * Each emission replaces the whole set rather than merging into it.
     */
    fun observeSubscribeIds() {
        subscribeIdsDisposable?.dispose()
        val subscribeIds = io.reactivex.internal.operators.flowable.y_2(
            SubscribeIdsCallable(repo, bookId),
            1
        ).h(yd.e_2.c)
        subscribeIdsDisposable = io.reactivex.internal.operators.flowable.q_2(
            subscribeIds,
            { ids: Set<Int> ->
                subscribedChapterIds.clear()
                subscribedChapterIds.addAll(ids)
            },
            io.reactivex.internal.functions.c_2.d,
            io.reactivex.internal.functions.c_2.c
        ).d()
    }

    fun observerBookExtension() {
        val extension = bookshelfRepository.observeBookExtension(bookId)
        val disposable = io.reactivex.internal.operators.flowable.q_2(
            extension,
            { status: Any -> extensionSubject.onNext(status) },
            io.reactivex.internal.functions.c_2.d,
            io.reactivex.internal.functions.c_2.c
        ).d()
        disposables.b(disposable)
    }

    /**
     * Emits (chapterId, direction) on success. The content itself is kept by getChapter in
     * chapterCache.
     */
    fun preloadChapter(chapterId: Int, direction: Int) {
        val chapter = getChapter(chapterId, isPreloadEnabled).h(yd.e_2.c)
        val disposable = io.reactivex.internal.operators.single.d_2(
            chapter,
            { _: ChapterContent -> preloadSubject.onNext(chapterId to direction) },
            1
        ).e()
        disposables.b(disposable)
    }

    /**
     * The first chapter loads only after the book, subscribed ids and shield list steps have all
     * finished. Signed-out users skip the subscribe-id request and count as ready at once.
     */
    fun prepare() {
        val book = repo.getBook(bookId)
        val bookLoaded = io.reactivex.internal.operators.single.d_2(
            book,
            { loaded: Book -> bookSubject.onNext(BookBundle(loaded)) },
            1
        )
        val subscribeIdsLoaded: pd.w_2<Boolean>
        if (AppComponents.getUserId() <= 0) {
            subscribeIdsLoaded = pd.w_2.c(true)
        } else {
            val subscribeIds = repo.getSubscribeIds(bookId)
            val savedIds = io.reactivex.internal.operators.single.d_2(
                subscribeIds,
                { ids: Set<Int> -> subscribedChapterIds.addAll(ids) },
                1
            )
            subscribeIdsLoaded = io.reactivex.internal.operators.single.e_2(
                savedIds,
                { _: Set<Int> -> true },
                2
            ).d(true)
        }
        val shieldList = io.reactivex.internal.operators.single.b_2(
            Callable { userRepository.requestShieldList(bookId) },
            3
        ).h(yd.e_2.c)
        val shieldListSaved = io.reactivex.internal.operators.single.d_2(
            shieldList,
            { _: Any -> isShieldListLoaded = true },
            1
        )
        val shieldListLoaded = io.reactivex.internal.operators.single.e_2(
            shieldListSaved,
            { _: Any -> true },
            2
        ).d(true)
        // The combined results are ignored. The chapter id read here is the chapterId field at the
        // moment all three sources have finished.
        val ready = pd.w_2.i(
            bookLoaded,
            subscribeIdsLoaded,
            shieldListLoaded,
            { _: Book, _: Boolean, _: Boolean -> chapterId }
        )
        val unit = TimeUnit.MILLISECONDS
        val scheduler = yd.e_2.b
        io.reactivex.internal.functions.c_2.b(unit, "unit is null")
        io.reactivex.internal.functions.c_2.b(scheduler, "scheduler is null")
        // Waits 20 ms after the three sources are ready before the chapter is requested.
        val delayed = io.reactivex.internal.operators.single.c_2(ready, 20L, unit, scheduler)
        val chapter = io.reactivex.internal.operators.single.e_2(
            delayed,
            { id: Int -> getChapter(id, false) },
            0
        )
        val withErrorState = io.reactivex.internal.operators.single.d_2(
            chapter,
            { error: Throwable -> stateSubject.onNext(error) },
            0
        )
        val withContent = io.reactivex.internal.operators.single.d_2(
            withErrorState,
            { content: ChapterContent ->
                stateSubject.onNext(content)
                // This uses the chapterId field, not the id of the loaded content. A
                // requestChapter that finishes in between changes which id gets compared with the
                // cloud read log.
                requestReadLogFromCloud(chapterId)
            },
            1
        )
        val disposable = io.reactivex.internal.operators.single.f(
            withContent,
            { error: Throwable -> errorSubject.onNext(error) }
        ).e()
        disposables.b(disposable)
    }

    /**
     * Re-runs the init steps after dropping every subscription and the chapter and proofread
     * caches. fetchedChapterIds and paragraphCommentCache keep their contents.
     */
    fun refresh() {
        subscribeIdsDisposable?.dispose()
        disposables.e()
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
    }

    fun requestBookFreeInfo() {
        val freeInfo = repo.getBookFreeInfo(bookId)
        val disposable = io.reactivex.internal.operators.single.d_2(
            freeInfo,
            { info: Any -> freeInfoSubject.onNext(info) },
            1
        ).e()
        disposables.b(disposable)
    }
}
