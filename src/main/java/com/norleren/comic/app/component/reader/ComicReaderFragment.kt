/*
 * Hosts a vertical comic reader: it turns the book and chapter ids from its arguments into a
 * ReaderPresenter, subscribes to the presenter's page, message, failure, chapter-list and
 * subscription-info streams, and redraws the list, toolbar title, status layout and controller
 * bars from them. User actions (controller callbacks, toolbar buttons, popup menus, the empty-view
 * submit button) call openChapter, loadChapterAt or presenter requests, and the results come back
 * through those streams. chapterId, currentChapterId, chapters and chapterAdapter are shared state
 * that several handlers read and rewrite. onCreate builds the presenter before onCreateView starts
 * loading, and onDestroyView clears both the fragment's and the presenter's composites.
 */
package com.norleren.comic.app.component.reader

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.support.v4.widget.PopupWindowCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.norleren.comic.app.component.bookdetail.index.BookIndexActivity
import com.norleren.comic.app.component.download.DownloadDialogFragment
import com.norleren.comic.app.di.component.AppComponent
import com.norleren.comic.app.util.AppUtils
import com.norleren.comic.app.util.DialogUtils
import com.norleren.comic.app.util.ShareUtils
import com.norleren.comic.app.util.ToastUtils
import com.norleren.comic.app.widget.PopupMenu
import com.norleren.comic.app.widget.StatusLayout
import com.norleren.comic.domain.exception.Failure
import com.norleren.comic.domain.model.Chapter
import com.norleren.comic.domain.model.SignInStatus
import com.norleren.comic.presentation.common.Resource
import com.norleren.comic.presentation.common.Status
import com.norleren.comic.presentation.model.Page
import com.norleren.comic.presentation.viewmodel.reader.ReaderPresenter
import com.norleren.comic.presentation.viewmodel.reader.ReaderPresenterFactory
import com.dalnetec.i18n.app.ui.billing.BillingActivity
import com.jakewharton.rxbinding2.view.RxView
import dmw.comicworld.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import elritix.io.component.util.DensityUtils

class ComicReaderFragment : BaseReaderFragment() {

    @BindView(R.id.pager_controller_view)
    lateinit var mControllerView: PageControllerView

    @BindView(R.id.reader_font_background_view)
    lateinit var mNightCover: View

    @BindView(R.id.reader_toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.recycler_view)
    lateinit var mRecyclerView: ComicList

    @BindView(R.id.status_layout)
    lateinit var mStatusLayout: StatusLayout

    @BindView(R.id.reader_toolbar_report)
    lateinit var mReportCheck: View

    @BindView(R.id.reader_toolbar_download)
    lateinit var mDownloadView: View

    @BindView(R.id.reader_toolbar_share)
    lateinit var mShareView: View

    @BindView(R.id.reader_toolbar_overflow)
    lateinit var mOverflowView: View

    var settingDialog: ComicSettingDialog? = null

    /**
     * Live brightness settings; created in onCreate from the system brightness and passed to the
     * setting dialog, so it must exist before onViewCreated runs.
     */
    var readerInfo: ReaderInfo? = null

    /**
     * Copy of readerInfo taken when night mode is switched on; the day-mode switch animates back
     * to its brightness.
     */
    var savedInfo: ReaderInfo? = null

    private var reportMenu: PopupMenu? = null

    /**
     * One RectF, reused; updateResponseArea overwrites it once the view has been measured.
     */
    private val responseArea by lazy { RectF() }

    /**
     * Cleared, not disposed, in onDestroyView, so the same composite can take new subscriptions
     * when the view is created again.
     */
    private val disposables by lazy { CompositeDisposable() }

    /**
     * Both ids are read from the arguments in onCreate; chapterId is later rewritten whenever a
     * chapter is opened or pages arrive.
     */
    var bookId = 0
    var chapterId = 0

    /**
     * Request code checked in onActivityResult, together with a result code equal to noResult.
     */
    private val requestChapter = 1
    private val noResult = -1


    /**
     * Set only when a chapter is chosen (openChapter, onChaptersResult), unlike chapterId, which
     * onPagesLoaded also overwrites from the first page; the subscribe and subscribe-info requests
     * use this value.
     */
    var currentChapterId = 0

    /**
     * Replaced by the latest successful chapter-list result; findAdjacentChapter walks it in order
     * to find the previous and next chapters.
     */
    var chapters: MutableList<Chapter> = mutableListOf()

    lateinit var presenter : ReaderPresenter

    var chapterAdapter: ChapterAdapter? = null

    /**
     * Page index reported to the progress bar: 0 while the first item is visible, the last index
     * once the last item is visible, else the first visible item. With 20 items and items 7 to 9
     * on screen it gives 7; with 17 to 19 it gives 19.
     */
    private val centeredIndex: Int
        get() {
            val layoutManager = mRecyclerView.layoutManager as LinearLayoutManager
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()
            return when {
                firstVisible == 0 -> 0
                lastVisible == chapterAdapter!!.itemCount - 1 -> chapterAdapter!!.itemCount - 1
                else -> layoutManager.findFirstVisibleItemPosition()
            }
        }

    /**
     * Needs presenter from onCreate; load is started here, before onViewCreated subscribes to the
     * presenter's streams.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.comic_reader_3_frag, container, false)
        ButterKnife.bind(this, view)
        presenter.load()
        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A chapter id of 0 or less in the result is ignored; any other id is opened through
        // loadChapterAt, which also skips ids the presenter cannot resolve.
        if (requestCode == requestChapter && resultCode == noResult) {
            val chapterId = data!!.getIntExtra("chapter_id", 0)
            if (chapterId > 0) {
                loadChapterAt(chapterId, false)
            }
        }else if(requestCode == 2){
            loadChapterAt(this.chapterId, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mToolbar.setNavigationOnClickListener { this.navigateBack(it) }
        // throttleFirst passes the first click and drops any further click within the next 400 ms,
        // so one tap opens one share sheet.
        RxView.clicks(mShareView).throttleFirst(400, TimeUnit.MILLISECONDS)
                .subscribe { onShare(it) }

        val emptyView = EmptyChapterView(requireContext())
        mStatusLayout.setEmptyView(emptyView)
        emptyView.setOnSubmitClickListener { onSubmitClick(emptyView, it) }
        mStatusLayout.setOnCloseClickListener(this::closeReader)
        mStatusLayout.setOnRetryClickListener(this::retryLoad)
        // Apply the listeners and hint text to an error view that is already inflated.
        val statusLayout = mStatusLayout
        val errorView = statusLayout.errorView
        if (errorView != null) {
            if (statusLayout.retryListener != null) {
                errorView.findViewById<View>(R.id.status_error_retry)
                        .setOnClickListener(statusLayout.retryListener)
            }
            if (statusLayout.closeListener != null) {
                errorView.findViewById<View>(R.id.status_error_close)
                        .setOnClickListener(statusLayout.closeListener)
            }
            errorView.findViewById<TextView>(R.id.status_error_hint).text = statusLayout.errorHint
        }
        // Moving the brightness slider forces the controller into day mode before applying the new
        // percent.
        settingDialog = ComicSettingDialog(requireActivity(), readerInfo).apply { listener = object : ComicSettingDialog.BrightnessListener {
            override fun onBrightnessChanged(percent: Int) {
                mControllerView.setDayMode(true)
                setBrightness(percent)
            }
        } }
        // The popup is made focusable before the menu is built; the report menu is built once here
        // and reused by onReportMenu.
        val builder = PopupMenu.PopupMenuBuilder(requireContext())
        builder.menu.popup.isFocusable = true
        builder.menu.popup.update()
        reportMenu = builder
                .setContentView(R.layout.popup_reader_report)
                .applyDefaults().menu
        // One listener is shared by the toolbar report button and the three menu actions;
        // onReportMenu tells them apart by view id.
        val listener =  View.OnClickListener { onReportMenu(it) }
        reportMenu!!.setOnActionClickListener(R.id.popup_report_action_issue, listener)
        reportMenu!!.setOnActionClickListener(R.id.popup_report_action_improper, listener)
        reportMenu!!.setOnActionClickListener(R.id.popup_report_action_copyright, listener)
        mReportCheck.setOnClickListener(listener)
        chapterAdapter = ChapterAdapter()
        mRecyclerView.adapter = chapterAdapter
        mRecyclerView.isEnabled = false
        chapterAdapter!!.listener = object : ChapterAdapter.OnActionClickListener {
            override fun onActionClick(view: View, checked: Boolean) {
                onReportAction(view, checked)
            }
        }
        // Extra space only at the ends of the list: 48 dp above the first page and 100 dp below
        // the last; a single-page chapter gets both.
        mRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val adapterPosition = parent.getChildAdapterPosition(view)
                if (adapterPosition == parent.layoutManager!!.itemCount - 1) {
                    outRect.bottom = DensityUtils.dpToPx(100)
                }
                if (adapterPosition == 0) {
                    outRect.top = DensityUtils.dpToPx(48)
                }
            }

        })
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Besides tracking every scroll step, progress is refreshed once scrolling stops
                // so the last position is shown.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mControllerView.setProgress(centeredIndex, chapterAdapter!!.itemCount - 1)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                mControllerView.setProgress(centeredIndex, chapterAdapter!!.itemCount - 1)
            }
        })
        val layoutManager = LinearLayoutManager(context)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.setItemViewCacheSize(5)
        // Posted so the response area is computed after layout, when measuredWidth is no longer 0.
        view.post { updateResponseArea(view) }
        // Each stream is observed on the main thread because the handlers touch views; every
        // subscription goes into disposables so onDestroyView can end it.
        disposables.add(presenter.pages.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onPagesLoaded))
        disposables.add(presenter.messages.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(this::showToast))
        disposables.add(presenter.failures.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onFailure))
        disposables.add(presenter.chapters.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onChaptersResult))
        disposables.add(presenter.subscribeInfo.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onBalance))
        mDownloadView.setOnClickListener{ startDownload(it) }
        mOverflowView.setOnClickListener{ showOverflowMenu(it) }
        mRecyclerView.setOnResponseListener(object : ComicList.OnResponseListener {
            override fun onActive() {
                // Clear the controls flag and slide both bars out of view.
                val flags = PageControllerView.flagControls
                // Infix operators run left to right: (flags or f) xor f clears bit f whatever its
                // state. With flags 0b101 and f 0b100, or gives 0b101 and xor gives 0b001.
                mControllerView.flags = mControllerView.flags or flags xor flags

                val animatorSet = AnimatorSet()
                // Each bar animates from its current translation, so a bar already part way out
                // continues from there; the toolbar moves up by its own height, the bottom bar
                // down by its own height, both over 300 ms.
                val toolbarAnimator = ObjectAnimator.ofFloat(mControllerView.toolbar, "translationY", mControllerView.toolbar.translationY,
                        (-mControllerView.toolbar.measuredHeight).toFloat())
                val bottomBarAnimator = ObjectAnimator.ofFloat(mControllerView.bottomBar, "translationY",
                        mControllerView.bottomBar.translationY,
                        mControllerView.bottomBar.measuredHeight.toFloat())
                animatorSet.playTogether(toolbarAnimator, bottomBarAnimator)
                animatorSet.duration = 300
                animatorSet.interpolator = AccelerateDecelerateInterpolator()
                animatorSet.start()


            }

            // Bringing the bars back also refreshes progress, since it may have changed while they
            // were hidden.
            override fun onIdle() {
                mControllerView.show()
                mControllerView.setProgress(centeredIndex, chapterAdapter!!.itemCount - 1)
            }

        })
        mControllerView.setCallback(object : PageControllerView.PageControllerListener {
            override fun onIndexClick() {
                BookIndexActivity.startForResult(this@ComicReaderFragment, bookId)
            }

            override fun onDayModeChange(dayMode: Boolean) {
                // Only the switch to night mode fills savedInfo; the day-mode branch below reads
                // savedInfo, so it relies on an earlier night switch.
                if (!dayMode) {
                    if (savedInfo == null) {
                        savedInfo = ReaderInfo(0, 20)
                    }
                    savedInfo!!.brightness = readerInfo!!.brightness
                    savedInfo!!.maxBrightness = readerInfo!!.maxBrightness
                    savedInfo!!.theme = readerInfo!!.theme
                }

                // Night: animates from the saved brightness down to 0; day: from 0 back up to it.
                // Each frame goes through setBrightness, so the window level and cover follow.
                val animator = ValueAnimator.ofInt(if (dayMode) 0 else savedInfo!!.brightness, if (dayMode) savedInfo!!.brightness else 0)
                animator.addUpdateListener { animation -> setBrightness(animation.animatedValue as Int) }
                animator.start()
            }

            override fun onProgressChange(progress: Int) {
                mRecyclerView.scrollToPosition(progress)
            }

            override fun onPreviousClick() {
                // A VIP check for the previous chapter happens inside openChapter; onNextClick
                // checks before calling it.
                val previousChapter = findAdjacentChapter(-1)
                if (previousChapter != null) {
                    this@ComicReaderFragment.openChapter(previousChapter,false)
                } else {
                    showToast(getString(R.string.reader_no_previous))
                }

            }

            override fun onProgressCommit(progress: Int) {
                mRecyclerView.scrollToPosition(progress)
            }

            override fun onNextClick() {
                val nextChapter = findAdjacentChapter(1)
                if (nextChapter != null) {
                    // A VIP chapter needs a logged-in user; otherwise a login prompt is shown and
                    // the chapter stays unchanged.
                    if (nextChapter.vip == 1 && !presenter.userRepository.isLoggedIn()) {
                        DialogUtils.promptLogin(this@ComicReaderFragment, false)
                        return
                    }
                    this@ComicReaderFragment.openChapter(nextChapter,false)
                } else {
                    showToast(getString(R.string.reader_no_next))
                }

            }

            override fun onSettingClick() {
                settingDialog!!.show()
            }
        })
    }

    override fun onBackPressed(): Boolean {
        // With no book detail loaded both flags default to false, so the exit dialog is shown.
        val isSubscribe = presenter.bookDetail.value?.subscribed ?: false
        val hasChecked = presenter.bookDetail.value?.checked ?: false
        if (isSubscribe && !hasChecked) {
            requireActivity().finish()
        } else {
            val exitDialog = ReaderExitDialog(requireContext())
            exitDialog.listener = DialogInterface.OnClickListener { dialog, which -> onExitConfirm(dialog, which) }
            exitDialog.show()
        }
        // Always true, so the host never handles back itself; this method finishes the activity or
        // waits for the exit dialog.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments
        if (bundle != null) {
            bookId = bundle.getInt("book_id")
            chapterId = bundle.getInt("chapter_id")
        }
        // readerInfo must be built before onViewCreated passes it to ComicSettingDialog.
        readerInfo = ReaderInfo(AppUtils.getBrightness(requireContext()), 255)
        // presenter is lateinit and first used in onCreateView, so it has to be created here.
        presenter =  ReaderPresenterFactory.create(bookId,chapterId,AppComponent.provideReaderRepository(),AppComponent.provideUserRepository())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear keeps each composite usable, which lets onViewCreated add fresh subscriptions
        // after the view is created again.
        disposables.clear()
        presenter.disposables.clear()
        presenter.requestDisposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Status 1 is the value onBalance sets when it shows the subscribe view; coming back with
        // it still set (for example from BillingActivity) re-requests subscription info, resets
        // the status and reloads.
        if (mStatusLayout.status == 1) {
            showErrorToServer()
            mStatusLayout.setStatus(0)
            presenter.load()
        }
        // presenter.resume runs on every resume, whether or not the reload branch ran.
        presenter.resume()
    }

    override fun onPause() {
        super.onPause()
        // Records chapterId as it stands on pause, which may be the id taken from the last loaded
        // pages.
        presenter.saveReadingRecord(chapterId)
    }

    /**
     * Ids that the presenter cannot resolve to a chapter are ignored without any message.
     */
    private fun loadChapterAt(chapterId: Int, refresh: Boolean) {
        val chapter = presenter.getChapter(chapterId)
        if (chapter != null) {
            openChapter(chapter,refresh)
        }
    }

    private fun onExitConfirm(dialog: DialogInterface, which: Int) {
        when {
            // Only choice 1 adds the book to the bookshelf, and only for a positive book id; every
            // choice ends the activity.
            which == 1 -> {
                val readerPresenter = presenter
                if (readerPresenter.bookId > 0) {
                    // The subscription is kept out of any composite that is cleared with the view,
                    // so finishing below does not cancel it.
                    readerPresenter.repository.addToBookshelf(readerPresenter.bookId).subscribe { }
                }
            }
        }
        requireActivity().finish()
    }

    private fun onReportAction(v: View, checked: Boolean) {
        // Status is reset first so the report or sensitive views go away while the chapter is
        // requested again.
        mStatusLayout.setStatus(0)
        when (v.id) {
            R.id.sensitive_read_btn -> {
                if (checked) {
                    val readerPresenter = presenter
                    // Sensitive reading is both pushed to the presenter and stored per book, and
                    // only when checked; the chapter is requested again either way.
                    readerPresenter.sensitiveAllowed.onNext(true)
                    readerPresenter.repository.dataSource.setSensitiveAllowed(readerPresenter.bookId, true)
                }
                presenter.requestChapter(chapterId, false)
            }
            R.id.reported_revocation -> {
                val readerPresenter = presenter
                readerPresenter.repository.dataSource.revokeReport(readerPresenter.bookId, chapterId)
                // After revoking, the chapter is reopened with refresh true, so openChapter calls
                // reloadChapter instead of loadChapter.
                loadChapterAt(chapterId, true)
            }
            R.id.reported_read_btn -> {
                presenter.reloadChapter(chapterId)
            }
        }
    }

    /**
     * Splits the 0 to 100 percent around 50: above 50 the cover is hidden and window brightness is
     * percent - 30, so 80 gives 50; at 50 or below the window stays at 20 and the cover alpha is
     * (50 - percent) / 100, so 30 gives 0.2, 0 gives 0.5 and 50 gives 0.
     */
    private fun setBrightness(percent: Int) {
        readerInfo!!.brightness = percent
        if (readerInfo!!.brightness > 50) {
            mNightCover.visibility = View.GONE
            mNightCover.alpha = 0f
            AppUtils.setWindowBrightness(requireActivity().window, readerInfo!!.brightness - 50 + 20)
        } else {
            AppUtils.setWindowBrightness(requireActivity().window, 20)
            mNightCover.visibility = View.VISIBLE
            mNightCover.alpha = (50 - readerInfo!!.brightness) / 100f
        }
    }

    private fun onSubmitClick(view: EmptyChapterView, enable: Boolean) {
        // A subscribe-capable view resets the status, passes the auto-subscribe choice on, then
        // requests currentChapterId with true; otherwise the billing screen opens.
        if (view.canSubscribe) {
            mStatusLayout.setStatus(0)
            presenter.autoSubscribe.onNext(enable)
            presenter.requestChapter(currentChapterId,true)
        } else {
            BillingActivity.launch(requireContext())
        }
    }

    private fun showCopyright(menu: PopupMenu, v: View) {
        val detail = presenter.bookDetail.value
        if(detail != null){
            var copyright = detail.book.copyright
            if(copyright.isEmpty()){
                copyright = getString(R.string.copyright_organization)
            }
            val context = requireContext()
            AlertDialog.Builder(context, R.style.AppTheme_AlertDialog)
                .setTitle(getString(R.string.copyright_information))
                .setMessage(String.format("%s\n\n%s\n\n%s", getString(R.string.book_copyright_hint, copyright),
                        getString(R.string.book_copyright_hint_2),
                        getString(R.string.book_copyright_hint_3)))
                .setPositiveButton(context.getString(R.string.confirm), null)
                .show()
        }
        // The popup is dismissed even when no book detail is loaded and no dialog appears.
        menu.popup.dismiss()
    }

    private fun onChaptersResult(result: Resource<List<Chapter>>) {
        when (result.status) {
            Status.SUCCESS -> {
                val data = result.data
                if(data != null){
                    mControllerView.visibility = View.VISIBLE
                    // The list is copied, so later edits to chapters do not touch the result's
                    // data.
                    chapters = data.toMutableList()
                    // Start chapter, in order: the chapterId from arguments if positive, else the
                    // detail's last-read chapter, else the first chapter in the presenter's latest
                    // chapter-list result.
                    var initChapterId = 0
                    if(chapterId > 0){
                        initChapterId = chapterId
                    }else{
                        val detail = presenter.bookDetail.value
                        if (detail != null) {
                            initChapterId = detail.lastReadChapterId
                        }
                    }
                    if (initChapterId <= 0) {
                        val lastOfflineChapters = presenter.chapters.value
                        if (lastOfflineChapters != null) {
                            val data = lastOfflineChapters.data
                            if (data != null) {
                                val chapter = data.firstOrNull()
                                if (chapter != null) {
                                    initChapterId = chapter.id
                                }
                            }
                        }
                    }
                    val activeChapter = presenter.getChapter(initChapterId)
                    // If no chapter resolves, nothing is loaded and the title is unchanged; both
                    // id fields are set together so later requests agree.
                    if (activeChapter != null) {
                       mToolbar.title = activeChapter.title
                        chapterId = initChapterId
                        currentChapterId = initChapterId
                        presenter.loadChapter(chapterId)
                    }
                }
            }
            Status.ERROR -> {
                // The controller bars are hidden and the status layout shows the error message,
                // which is also toasted.
                mControllerView.visibility = View.GONE
                mStatusLayout.setStatus(2)
                mStatusLayout.setErrorHintText(result.message)
                showToast(result.message)
            }
            Status.LOADING -> {}
        }
    }

    private fun openChapter(chapter: Chapter,refresh : Boolean) {
        // Same login gate as onNextClick; the status, ids and title change only after it passes.
        if (chapter.vip == 1 && !presenter.userRepository.isLoggedIn()) {
            DialogUtils.promptLogin(this,false)
            return
        }

        mStatusLayout.setStatus(0)
        chapterId = chapter.id
        mToolbar.title = chapter.title
        currentChapterId = chapter.id
        // refresh chooses reloadChapter over loadChapter for the same currentChapterId.
        if(refresh){
            presenter.reloadChapter(currentChapterId)
        }else{
            presenter.loadChapter(currentChapterId)
        }
    }

    private fun onShare(v: Any) {
        // Does nothing until the book detail has loaded.
        val detail = presenter.bookDetail.value
        if (detail != null) {
            val book = detail.book
            ShareUtils.share(requireContext(), getString(R.string.share),
                    String.format(getString(R.string.share_book_message), book.name))
        }
    }

    private fun onFailure(failure: Failure) {
        // Bars are shown first so the user can navigate away from any failure state; the hint text
        // is set before the code is checked.
        mControllerView.show()
        mStatusLayout.setErrorHintText(failure.desc)
        when{
            // Codes 10501 and 11601 are handled the same way: reports are disabled and
            // subscription info is requested for currentChapterId, without changing the status.
            failure.code == 10501 -> {
                mReportCheck.isEnabled = false
                showErrorToServer()
            }
            failure.code == 11601 -> {
                mReportCheck.isEnabled = false
                showErrorToServer()
            }
            // Code 403 shows status 2, toasts the description and prompts for login.
            failure.code == 403 -> {
                mStatusLayout.setStatus(2)
                mReportCheck.isEnabled = false
                showToast(failure.desc)
                DialogUtils.promptLogin(this,true)
            }
            // Code -3 shows status 3 with the adapter marked as reported.
            failure.code == -3 -> {
                mStatusLayout.setStatus(3)
                chapterAdapter!!.setReported()
                mReportCheck.isEnabled = false
            }
            // Code -4 empties the page list and switches the adapter to mode 1 with needSubscribe
            // set; notifyDataSetChanged redraws it.
            failure.code == -4 -> {
                mStatusLayout.setStatus(3)
                mReportCheck.isEnabled = false
                val adapter = chapterAdapter!!
                adapter.needSubscribe = true
                adapter.mode = 1
                adapter.apply{
                    pages.clear()
                }
                adapter.notifyDataSetChanged()
            }
            else -> {
                mStatusLayout.setStatus(2)
                mStatusLayout.setErrorHintText(failure.desc)
                showToast(failure.desc)
            }
        }
    }

    private fun onBalance(info: SignInStatus) {
        // Status 1 is set before the balance check; with no balance loaded it changes to 2 and
        // nothing else is filled in.
        mStatusLayout.setStatus(1)
        val view = mStatusLayout.getEmptyView() as EmptyChapterView
        val detail = presenter.balance.value
        if(detail == null) {
            mStatusLayout.setStatus(2)
            return
        }else {
            // Returns silently if chapterId no longer resolves to a chapter.
            val chapter = presenter.getChapter(chapterId) ?: return
            view.setTitleText(chapter.title)
            val surplus = String.format(getString(R.string.reader_subscribe_balance_hint),
                    detail.coin,
                    requireContext().getString(R.string.coin_unit),
                    detail.premium,
                    requireContext().getString(R.string.premium_unit))
            val spannableString = SpannableString(surplus)
            // Colors the text up to and including the first ':' and the single '|' character, so
            // the formatted hint is expected to contain both.
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#666666")), 0, surplus.indexOf(":") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#666666")), surplus.indexOf("|"), surplus.indexOf("|") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            view.setSurplusText(spannableString)
            val chapterPrice = info.price
            // Subscribing needs the balance to cover both the chapter price and the book price;
            // coin 30 and premium 20 with a chapter price of 40 offer subscribe for a book price
            // of 45 but recharge for 60.
            if (detail.premium + detail.coin - chapterPrice >= 0) {
                val bookPrice = presenter.bookDetail.value?.book?.price ?: 0
                val premium = presenter.balance.value?.premium ?: 0
                val coin = presenter.balance.value?.coin ?: 0
                if (bookPrice <= premium + coin) {
                    view.setSubmitButton(getString(R.string.reader_subscribe), true)
                } else {
                    view.setSubmitButton(getString(R.string.reader_recharge), false)
                }
            } else {
                view.setSubmitButton(getString(R.string.reader_recharge), false)
            }
            view.setPriceText(chapterPrice.toString() + getString(R.string.coin_unit))
        }
    }

    /**
     * Linear search for chapterId; -1 gives the previous chapter and any other delta the next.
     * With ids [5, 7, 9] and chapterId 7, -1 gives 5 and 1 gives 9; from 9, 1 gives null, and an
     * id missing from the list gives null.
     */
    private fun findAdjacentChapter(delta: Int): Chapter? {
        val length = chapters.size
        for (i in 0 until length) {
            if (chapters[i].id == chapterId) {
                if (delta == -1) {
                    return if (i == 0) {
                        null
                    } else chapters[i - 1]
                } else {
                    return if (i == length - 1) {
                        null
                    } else chapters[i + 1]
                }
            }
        }
        return null
    }

    private fun onPagesLoaded(list: List<Page>) {
        // Pages arriving, even an empty list, enable reporting again after a failure disabled it.
        mReportCheck.isEnabled = true
        if (!list.isEmpty()) {
            // The reading record is saved for the chapter shown until now, before chapterId is
            // overwritten from the first page.
            presenter.saveReadingRecord(chapterId)
            chapterId = list[0].chapterId
            mToolbar.title = "${list[0].chapterTitle}"
        }
        mStatusLayout.setStatus(3)
        val readerPresenter = presenter
        // The reported flag is read after chapterId is updated, so it belongs to the chapter whose
        // pages are shown.
        val reported: Boolean = readerPresenter.repository.dataSource.isReported(readerPresenter.bookId, chapterId)
        chapterAdapter!!.apply {
            needSubscribe = false
            this.reported = reported
            pages.clear()
            pages.addAll(list)
            notifyDataSetChanged()
        }
        // Each new chapter starts from the top; progress resets to 0 only when there are items,
        // since an empty list would give a maximum of -1.
        mRecyclerView.scrollToPosition(0)
        if (chapterAdapter!!.itemCount != 0) {
            mControllerView.setProgress(0, chapterAdapter!!.itemCount - 1)
        }
    }

    private fun showToast(message: String?) {
        // Also receives presenter messages, including the replies to report requests.
        ToastUtils.show(context, message)
    }

    private fun navigateBack(v: View) {
        onBackPressed()
    }

    private fun closeReader(v: View) {
        requireActivity().finish()
    }

    /**
     * Resets the status and runs the same full load as onCreateView.
     */
    private fun retryLoad(view: View) {
        mStatusLayout.setStatus(0)
        presenter.load()
    }

    private fun startDownload(view: View) {
        // Downloads need a logged-in user; otherwise the login screen opens instead of the dialog.
        if (presenter.userRepository.isLoggedIn()) {
            DownloadDialogFragment.newInstance(bookId, chapterId).show(requireFragmentManager())
        } else {
            DialogUtils.openLogin(requireContext())
        }
    }

    private fun showOverflowMenu(v: View) {
        // A new menu is built on each tap, unlike the report menu that is built once in
        // onViewCreated.
        val builder = PopupMenu.PopupMenuBuilder(requireContext())
        val menu = builder.applyDefaults().setContentView(R.layout.popup_reader_overflow).menu
        menu.setOnActionClickListener(R.id.popup_overflow_action_detail) { showDetail(menu, it) }
        menu.setOnActionClickListener(R.id.popup_overflow_action_copyright) { showCopyright(menu, it) }
        PopupWindowCompat.showAsDropDown(menu.popup, mOverflowView, 0, 0, Gravity.LEFT)
    }

    private fun showDetail(menu: PopupMenu, v: View) {
        BookDetailActivity.start(requireContext(), bookId)
        menu.popup.dismiss()
    }

    /**
     * Uses currentChapterId, not chapterId, so it names the chapter the user chose.
     */
    private fun showErrorToServer() {
        presenter.loadSubscribeInfo(currentChapterId.toString())
    }

    private fun onReportMenu(v: View) {
        when {
            // The toolbar button opens the menu only while the presenter has no report for
            // chapterId.
            v.id == R.id.reader_toolbar_report -> if (!presenter.hasReported(chapterId) ) {
                val menu = reportMenu ?: return
                val anchor = mReportCheck
                menu.popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
                menu.popup.width = ViewGroup.LayoutParams.WRAP_CONTENT
                PopupWindowCompat.showAsDropDown(menu.popup, anchor, 0, 0, Gravity.RIGHT)
            }
            // Each report dismisses the menu first; the server reply goes to presenter.messages
            // and so to a toast, and errors are dropped. The disposable lives in
            // presenter.disposables, which onDestroyView clears.
            v.id == R.id.popup_report_action_issue -> {
                reportMenu!!.popup.dismiss()
                val readerPresenter = presenter
                val disposable = readerPresenter.repository.dataSource.report(readerPresenter.bookId, chapterId, "content_issue")
                        .subscribe({ message -> readerPresenter.messages.onNext(message) }, { })
                readerPresenter.disposables.add(disposable)
               }
            v.id == R.id.popup_report_action_improper -> {
                reportMenu!!.popup.dismiss()
                    chapterAdapter!!.setReported()
                    val readerPresenter = presenter
                    val disposable = readerPresenter.repository.dataSource.report(readerPresenter.bookId, chapterId, "content_improper")
                            .subscribe({ message -> readerPresenter.messages.onNext(message) }, { })
                    readerPresenter.disposables.add(disposable)
            }
            v.id == R.id.popup_report_action_copyright -> {
                reportMenu!!.popup.dismiss()
                chapterAdapter!!.setReported()
                    val readerPresenter = presenter
                    val disposable = readerPresenter.repository.dataSource.report(readerPresenter.bookId, chapterId, "copyright")
                            .subscribe({ message -> readerPresenter.messages.onNext(message) }, { })
                    readerPresenter.disposables.add(disposable)
            }
        }
    }

    private fun updateResponseArea(view: View) {
        // Half the view width, used for both sides: a 1080 px wide view gives a 540 by 540 square
        // in the top-left corner.
        val extent = (view.measuredWidth / 2).toFloat()
        responseArea.set(0f, 0f, extent, extent)
        mRecyclerView.setResponseArea(responseArea)
    }

    companion object {

        /**
         * Stores the ids under the same keys that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(bookId: Int,
                        chapterId: Int): ComicReaderFragment {
            val fragment = ComicReaderFragment()

            val args = Bundle()
            args.putInt("book_id", bookId)
            args.putInt("chapter_id", chapterId)
            fragment.arguments = args
            return fragment
        }
    }
}
