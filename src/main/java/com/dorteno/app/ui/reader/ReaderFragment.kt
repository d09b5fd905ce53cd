package com.dorteno.app.ui.reader

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.PopupMenu
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ReaderBinding
import app.result.ComponentResource
import app.result.ResultState
import app.state.StatusLayoutController
import com.dorteno.app.BaseFragment
import com.dorteno.app.ui.download.DownloadViewModelFactory
import com.dorteno.app.ui.reader.mark.BookmarkAdapter
import dmw.comicworld.app.R
import group.deny.reader.config.OptionConfig
import group.deny.reader.config.OptionLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import ld.CoverLayout
import theme.ThemeProvider
import java.util.Timer

/**
 * The novel reader: page view, catalog and bookmark drawer, menus and settings panel of one book.
 * Arguments: "book_id", "chapter_id", "add_library", "source_page", "source_position" (see
 * [ReaderActivity]). The listener and handler classes of this package act on its members.
 */
class ReaderFragment : BaseFragment<ReaderBinding>() {

    companion object {
        @JvmStatic
        fun getBinding(fragment: ReaderFragment): ReaderBinding = fragment.binding

        @JvmStatic
        fun readerBinding(fragment: ReaderFragment): ReaderBinding = fragment.binding

        /** Visible range of the catalog list as (first, last, total). */
        @JvmStatic
        fun currentState(fragment: ReaderFragment): Triple<Int, Int, Int> =
            Triple(fragment.firstVisiblePosition, fragment.lastVisiblePosition, fragment.totalItemCount)

        /** Shows the pointer to the current chapter above or below the visible catalog rows. */
        @JvmStatic
        fun syncVisibleRange(fragment: ReaderFragment, range: Triple<Int, Int, Int>) {
            val binding = fragment.binding
            val index = fragment.currentIndex
            binding.readerCatalogPositionPointerTop.isVisible = index in 0 until range.first
            binding.readerCatalogPositionPointerBottom.isVisible = index > range.second
        }
    }

    val bookId: Int by lazy { requireArguments().getInt("book_id") }
    val argChapterId: Int by lazy { requireArguments().getInt("chapter_id") }
    val sourcePage: String by lazy { requireArguments().getString("source_page") ?: "other" }
    val referrer: String? by lazy { requireArguments().getString("source_position") }

    val viewModel: BookReaderViewModel by lazy {
        ViewModelProvider(this, DownloadViewModelFactory(bookId, argChapterId, 1))[BookReaderViewModel::class.java]
    }
    val readTimeViewModel: ReportingViewModel by lazy {
        ViewModelProvider(this)[ReportingViewModel::class.java]
    }

    val readerPreferences: SharedPreferences by lazy { OptionLoader.getPreferences(requireContext()) }

    /**
     * Font, margins and theme of the pages, in the theme last saved with [OptionLoader.save]; before any choice the
     * white paper, theme.4 (the settings panel's themes are theme.1 to theme.5 and night_theme).
     */
    val readerState by lazy {
        val themeId = readerPreferences.getString("theme_id", null) ?: "theme.4"
        ReaderState(OptionLoader.createDefault(ThemeProvider.getTheme(themeId)))
    }

    lateinit var mStateHelper: StatusLayoutController
    lateinit var mBookIndexStateHelper: StatusLayoutController
    lateinit var mBookmarkStateHelper: StatusLayoutController
    lateinit var mAdapter: ChapterIndexAdapter
    val mBookmarkAdapter = BookmarkAdapter(R.layout.item_reader_bookmark)

    val handler = Handler(Looper.getMainLooper())
    val hideUiRunnable: Runnable by lazy { ReaderFragmentHideRunnable(requireView(), this) }
    lateinit var downloadLauncher: ActivityResultLauncher<Intent>
    var webView: WebView? = null

    /** Emits when the reader pages past the end of the book's last chapter. */
    val reachEndingSubject: PublishSubject<Unit> = PublishSubject.create()
    private var readTimer: Timer? = null

    /** Period of the reading-time reports, as last started. */
    var readPeriod = 60_000L
    private val batteryReceiver by lazy { ReaderBroadcastReceiver(this, 1) }

    var chapterId = 0
    var pendingChapterId = 0
    var bookmarkChapterId = 0
    var readLogChapterId = 0
    var currentIndex = -1
    var currentPage = 0
    var pageCounter = 0
    @JvmField
    var firstVisiblePosition = 0
    @JvmField
    var lastVisiblePosition = 0
    @JvmField
    var totalItemCount = 0
    var enterTime = 0L
    var lastReportTime = 0L
    var selectedText = ""

    var shouldAskAddToLibrary = false
    var addToLibraryAsked = false
    var allowRemove = false
    var openOnCatalogLoad = false
    var chapterListLoaded = false
    var shouldScrollToCurrent = false
    @JvmField
    var forceSync = false
    var ready = false
    var pendingFirstLoad = true
    @set:JvmName("setChapterLoadingValue")
    var isChapterLoading = false
    var isDownloading = false
    var downloadAll = false
    @set:JvmName("setPendingUnlockValue")
    var pendingUnlock = false
    var autoUnlock = false
    var autoSubscribe = false
    var autoBuy = false
    var autoBuyChanged = false
    var subscribeRequested = false
    var reloadRequested = false
    var checkModeDisabled = true
    var nightModeEnabled = false
    var showParagraphComments: Boolean
        get() = viewModel.showParagraphComments
        set(value) {
            viewModel.showParagraphComments = value
        }
    var isAutoPaging = false
    var isScrolling = false
    var hasSeekStarted = false
    private var batchModeOn = false

    /** Batch mode: cancelling an offer then leaves the mode instead of the reader. */
    fun hasBatchMode(): Boolean = batchModeOn

    fun setBatchMode(on: Boolean) {
        batchModeOn = on
    }

    /** Holds the [OptionConfig] the pages are laid out with. */
    class ReaderState(val config: OptionConfig)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ReaderBinding =
        ReaderBinding.bind(inflater.inflate(R.layout.reader, container, false))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shouldAskAddToLibrary = requireArguments().getBoolean("add_library")
        chapterId = argChapterId
        downloadLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ReaderFragmentListener(this)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mStateHelper = StatusLayoutController(binding.readerStatus).apply { bindLifecycle(viewLifecycleOwner) }
        mBookIndexStateHelper =
            StatusLayoutController(binding.readerCatalogState).apply { bindLifecycle(viewLifecycleOwner) }
        mBookmarkStateHelper =
            StatusLayoutController(binding.bookmarkStatusLayout).apply { bindLifecycle(viewLifecycleOwner) }
        mAdapter = ChapterIndexAdapter(requireContext(), readerState.config)
        binding.readerPageView.layout = CoverLayout(0f, 0f, readerState.config)
        readerState.config.addObserver(binding.readerPageView)

        binding.readerCatalog.adapter = mAdapter
        binding.readerCatalog.onItemClickListener = ChapterItemClickListener(this)
        binding.readerCatalog.setOnScrollListener(ReaderFragmentScrollListener(this))
        binding.readerCatalogRefresh.setOnRefreshListener(ReaderFragmentListener(this))
        binding.bookmarksList.layoutManager = LinearLayoutManager(requireContext())
        binding.bookmarksList.adapter = mBookmarkAdapter
        mBookmarkAdapter.setOnItemClickListener(ReaderFragmentListener(this))
        mBookmarkAdapter.setOnItemLongClickListener(ReaderFragmentListener(this))
        binding.toolbar.setNavigationOnClickListener(ReaderFragmentClickListener(this, 1))
        binding.toolbar.setOnMenuItemClickListener(ReaderFragmentListener(this))
        binding.readerAddToLibrary.setOnClickListener(ReaderFragmentClickListener(this, 7))
        binding.tableContent.setOnClickListener { TabContentListener(this).invoke(Unit) }
        binding.tableMark.setOnClickListener { TableMarkListener(this).invoke(Unit) }
        binding.readerSettingBackground.setOnClickListener(ReaderFragmentClickListener(this, 0))
        binding.readerStatus.setOnClickListener(ReaderFragmentClickListener(this, 2))
        binding.readerCatalogCurrentChapter.setOnClickListener(ReaderFragmentClickListener(this, 3))
        binding.readerCatalogPositionPointerTop.setOnClickListener(ReaderFragmentClickListener(this, 4))
        binding.readerCatalogPositionPointerBottom.setOnClickListener(ReaderFragmentClickListener(this, 5))
        binding.guideLayout.setOnClickListener(ReaderFragmentClickListener(this, 6))
        binding.readerSettingView.setMenuEventListener(ReaderCallbacks(this, 2))
        binding.readerSettingView.setSettingChangeListener(ReaderCallbacks(this, 3))
        binding.readerPageView.setCallback(ReaderCallbacks(this, 0))
        binding.readerPageView.setReaderEventListener(ReaderCallbacks(this, 1))
        binding.readerPageView.setOnMenuAreaClick(ReaderFragmentListener(this))

        addDisposable(
            viewModel.bookSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe { BookLoadedLambda(this).invoke(it) }
        )
        addDisposable(
            viewModel.stateSubject.ofType(ResultState::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe { PageStateHandler(this).invoke(it) }
        )
        addDisposable(
            viewModel.catalogSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe { CatalogStateHandler(this).invoke(it) }
        )
        addDisposable(
            viewModel.bookmarkActionSubject.filter { it is ComponentResource<*> }.map { it as ComponentResource<*> }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { BookmarkStateLambda(this).invoke(it) }
        )
        // The bookmarks of the chapter being read, marked on its pages.
        addDisposable(
            viewModel.bookmarkActionSubject.filter { it is ComponentResource<*> && viewModel.currentChapter != null }
                .map { CurrentChapterBookmarkFilter(this).invoke(BookmarkListMapper(it as ComponentResource<*>)).map { mark -> mark.position } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { BookmarkPositionsApplier(this).invoke(it) }
        )
        addDisposable(
            viewModel.proofreadAccessSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe { AccessToProofreadListener(this).invoke(it) }
        )
        addDisposable(
            viewModel.bookshelfSubject.ofType(java.lang.Boolean::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { BookInLibLambda(this).invoke(it.booleanValue()) }
        )
        addDisposable(
            viewModel.contentSubject.observeOn(Schedulers.computation())
                .doOnNext { ChapterSplitHandler(this).invoke(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { ChapterReadyHandler(this).invoke(it) }
        )
        addDisposable(
            viewModel.commentSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    // The chapter id, alone or with its counts; the counts are read from the cache.
                    val id = (if (event is Pair<*, *>) event.first else event) as Int
                    viewModel.paragraphCommentCache[id]?.let { ParagraphCommentsHandler(this).invoke(id to it) }
                }
        )
        addDisposable(
            viewModel.proofreadSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    // The chapter id, alone or with its marks; the marks are read from the cache. (After a saved
                    // reading position an empty result comes, which marks nothing.)
                    val id = (if (event is Pair<*, *>) event.first else event) as? Int ?: return@subscribe
                    viewModel.proofreadCache[id]?.let { ChapterProofreadInfoHandler(this).invoke(id to it) }
                }
        )
        addDisposable(
            viewModel.subscribeInfoSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe { SubscriptionInfoHandler(this).invoke(it) }
        )
        addDisposable(
            viewModel.subscribeIdsSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe { SubscribeIdsHandler(this).invoke(it) }
        )
        addDisposable(reachEndingSubject.subscribe { StartEndActionHandler(this).invoke(it) })
        requireContext().registerReceiver(
            batteryReceiver,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED).apply { addAction(Intent.ACTION_TIME_TICK) }
        )
        // The settings panel starts from the choices saved last time; its listeners apply them.
        with(binding.readerSettingView) {
            setNightTheme(readerState.config.theme.isNight())
            setTheme(readerState.config.theme.themeId)
            setTextSize(readerPreferences.getInt("primary_font_size", readerState.config.primaryFontSize))
            setTextFont(viewModel.textFontType())
            setLineIndex(com.facebook.appevents.g.mPreferences2.getInt("line_index", 3))
            setAnimation(com.facebook.appevents.g.mPreferences2.getInt("flip_animation", 0))
            setBrightness(true)
        }
    }

    override fun onResume() {
        super.onResume()
        lastReportTime = System.currentTimeMillis()
        startReadTimer(readPeriod)
    }

    override fun onPause() {
        super.onPause()
        resetReadTimer()
        OptionLoader.save(requireContext(), readerState.config)
        // how far the book is read, for the reading history and the next opening
        binding.readerPageView.currentChapter?.let { viewModel.saveReadProgress(binding.readerPageView.getCurrentPosition().toInt()) }
    }

    override fun onDestroyView() {
        readerState.config.observers?.remove(binding.readerPageView)
        handler.removeCallbacksAndMessages(null)
        requireContext().unregisterReceiver(batteryReceiver)
        webView = null
        super.onDestroyView()
    }

    fun viewModel(): BookReaderViewModel = viewModel

    fun readerViewModel(): BookReaderViewModel = viewModel

    fun readerBinding(): ReaderBinding = binding

    fun bookId(): Int = bookId

    /** The id of the book the view model reads, which may differ from the argument after a jump. */
    fun currentBookId(): Int = viewModel.bookId

    /** The page layout of the page view: its size and [readerState]'s options. */
    fun layout(): CoverLayout = binding.readerPageView.layout

    fun readerPageConfig(): OptionConfig = readerState.config

    fun isViewDestroyed(): Boolean = view == null

    /** True when the reader runs as the whole screen of [ReaderActivity]. */
    fun isEmbedded(): Boolean = activity !is ReaderActivity

    /** A retry is offered only once the book itself has loaded. */
    fun isRetryable(): Boolean = viewModel.bookSubject.value != null

    fun hasContent(): Boolean = ready && binding.readerPageView.currentChapter != null

    /** On leaving: prompt only while the book is not in the library and the prompt was not shown. */
    fun shouldPromptAddToLibrary(): Boolean = ready && !addToLibraryAsked && binding.readerAddToLibrary.isVisible

    /** Loading ended (a chapter of any direction shown, or failed) also ends a chapter load the menu waits on. */
    fun setLoading(loading: Boolean) {
        binding.readerLoadingIndicator.isVisible = loading
        if (!loading) isChapterLoading = false
    }

    fun setChapterLoading(loading: Boolean) {
        isChapterLoading = loading
        setLoading(loading)
    }

    fun setSubscribeLoading(loading: Boolean) {
        setLoading(loading)
    }

    fun setPendingUnlock(pending: Boolean) {
        pendingUnlock = pending
    }

    /** Index of [chapterId] in the catalog, or 0 when it is not listed. */
    fun indexOfChapter(chapterId: Int): Int =
        mAdapter.chapters.indexOfFirst { it.id == chapterId }.coerceAtLeast(0)

    fun chapterIndexOf(chapterId: Int): Int = mAdapter.chapters.indexOfFirst { it.id == chapterId }

    fun setCurrentChapter(chapterId: Int) {
        this.chapterId = chapterId
        currentIndex = chapterIndexOf(chapterId)
        syncVisibleRange(this, currentState(this))
    }

    fun setReadLogVisible(visible: Boolean) {
        binding.readerCatalogCurrentChapter.isVisible = visible
    }

    /** Shows or hides the top and bottom menus and the settings panel. */
    fun toggleControls() {
        if (binding.topPanel.isShown) hideMenus() else refreshView()
    }

    fun refreshView() {
        handler.removeCallbacks(hideUiRunnable)
        binding.topPanel.visibility = View.VISIBLE
        binding.readerBottomPanel.visibility = View.VISIBLE
        // the menu panel (Previous, Next, Contents, ...) that hideMenus took away, on its menu again
        binding.readerSettingView.visibility = View.VISIBLE
        ReaderUiRunnable(this, 4).run()
        binding.topPanel.animate().translationY(0f).start()
        binding.readerBottomPanel.animate().translationY(0f).start()
    }

    fun hideMenus() {
        binding.readerSettingView.visibility = View.GONE
        binding.readerSettingOutline.visibility = View.GONE
        hideUiRunnable.run()
    }

    /**
     * Back from the sign-in that a locked chapter's page opened (request 100): the chapter again, for the user
     * signed in now.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == android.app.Activity.RESULT_OK) viewModel.getCurrentChapter(viewModel.currentChapter().id, 0L, false)
    }

    fun dismissMore() {
        (parentFragmentManager.findFragmentByTag("IssueReportDialog") as? ReaderMoreDialog)?.dismiss()
    }

    fun updateProgress() {
        binding.readerSettingView.progressSeekBar.progress = currentPage
    }

    fun updateReadTime(seconds: Long) {
        lastReportTime = System.currentTimeMillis() - seconds * 1000
    }

    /** Reports the reading time every [periodMillis] through [ReaderTimerTask]. */
    fun startReadTimer(periodMillis: Long) {
        resetReadTimer()
        readPeriod = periodMillis
        readTimer = Timer().apply { schedule(ReaderTimerTask(this@ReaderFragment, 0), periodMillis, periodMillis) }
    }

    fun resetReadTimer() {
        readTimer?.cancel()
        readTimer = null
    }

    fun onSubscribed(chapterId: Int) {
        setSubscribeLoading(false)
        viewModel.getCurrentChapter(chapterId, 0L, false)
    }

    fun subscribeChapter(chapterId: Int) {
        pendingChapterId = chapterId
        setSubscribeLoading(true)
        viewModel.getCurrentChapter(chapterId, 0L, true)
    }

    fun showParagraphComments(comments: Pair<Int, Map<String, Int>>) {
        if (showParagraphComments) applyParagraphComments(comments)
    }

    /** Comment counts per paragraph of chapter (id, counts), drawn as badges on the current chapter. */
    fun applyParagraphComments(comments: Pair<Int, Map<String, Int>>) {
        val chapter = binding.readerPageView.currentChapter ?: return
        if (comments.first != viewModel.chapterId) return
        chapter.clickIndexes.clear()
        comments.second.forEach { (paragraph, count) -> paragraph.toIntOrNull()?.let { chapter.clickIndexes[it] = count } }
        binding.readerPageView.refreshPage()
    }

    /** Proofread marks per paragraph of chapter (id, counts), underlined on the current chapter. */
    fun applyChapterContent(proofread: Pair<Int, Map<String, Int>>) {
        val chapter = binding.readerPageView.currentChapter ?: return
        if (proofread.first != viewModel.chapterId) return
        chapter.lineIndexMap.clear()
        proofread.second.forEach { (paragraph, count) -> paragraph.toIntOrNull()?.let { chapter.lineIndexMap[it] = count } }
        binding.readerPageView.refreshPage()
    }

    fun showProofreadInfo(info: Pair<Int, Map<String, Int>>) {
        if (!checkModeDisabled) applyChapterContent(info)
    }

    fun showProofreadGuide(show: Boolean) {
        binding.guideLayout.isVisible = show
    }

    /** Menu of the selected text: copies [selectedText]. */
    fun showTextMenuAt(above: Boolean, x: Float, y: Float, isRight: Boolean) {
        val anchor = binding.readerPageView
        PopupMenu(requireContext(), anchor, if (isRight) Gravity.END else Gravity.START).apply {
            menu.add(R.string.reader_copy_text).setOnMenuItemClickListener {
                val clipboard = requireContext().getSystemService(ClipboardManager::class.java)
                clipboard?.setPrimaryClip(ClipData.newPlainText(null, selectedText))
                true
            }
        }.show()
    }

    fun showTextMenuWithText(above: Boolean, x: Float, y: Float, width: Int, text: String) {
        selectedText = text
        showTextMenuAt(above, x, y, x + width / 2 > binding.readerPageView.width / 2)
    }
}
