/*
 * Shows one book's detail page as an Epoxy list and keeps it in step with several view models.
 * onAttach reads the book id from the arguments. onViewCreated then builds the list controller,
 * the grid and the status layout, and subscribes on the main thread to each view model stream,
 * passing every emission into the controller or a small handler. Clicks, gift callbacks and page
 * results go the other way, as calls into the view models. onResume attaches the visibility
 * tracker and asks for the score again, and onPause detaches the tracker.
 */
package com.dorteno.app.ui.bookdetail

import com.jakewharton.rxbinding2.view.RxView

import com.facebook.appevents.AppEventsLogger as AppEventsLoggerImpl

import com.facebook.appevents.AppEventsLogger as FbEventLogger
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.BookDetailBinding
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.dorteno.app.ViewModelFactory as AppViewModelFactory
import com.dorteno.app.BaseFragment
import com.dorteno.app.ui.bookdetail.ViewModelFactory as BookDetailViewModelFactory
import com.dorteno.app.ui.activitycenter.ActivityCenterItemDecoration
import com.dorteno.app.ui.gift.GiftActionListener
import com.dorteno.app.ui.home.SensorsAnalyticsViewModel
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import dialog.LoadingDialog
import dmw.comicworld.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import app.model.Book
import commentmodel.Comment as ChapterList
import navigation.ChapterDownloadNavigator
import org.json.JSONException
import org.json.JSONObject
import app.state.StatusLayoutController
import app.result.ComponentResource
import app.storage.MultiDelegate

/**
 * Serves as the gift listener for the gift flow, and as a ScreenAutoTracker that reports the
 * screen URL and title properties defined below.
 */
class BookDetailFragment : BaseFragment<BookDetailBinding>(), GiftActionListener, ScreenAutoTracker {

    /**
     * Scoped to this fragment through ViewModelProvider(this), so one instance lives as long as
     * the fragment's ViewModelStore. The factory gets bookId.toInt(), so bookId must hold a
     * decimal integer by the first access. That first access comes in onViewCreated, after
     * onAttach has filled it.
     */
    val detailViewModel: BookDetailViewModel by lazy {
        ViewModelProvider(
            this,
            BookDetailViewModelFactory(bookId.toInt(), 0)
        )[BookDetailViewModel::class.java]
    }

    /**
     * Like the report and analytics models below, it comes from the app-wide factory, is created
     * on first access and is scoped to this fragment.
     */
    val scoreViewModel: BookScoreViewModel by lazy {
        ViewModelProvider(
            this,
            AppViewModelFactory(4)
        )[BookScoreViewModel::class.java]
    }

    val reportBookViewModel: ReportBookViewModel by lazy {
        ViewModelProvider(
            this,
            AppViewModelFactory(3)
        )[ReportBookViewModel::class.java]
    }

    val saViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(
            this,
            AppViewModelFactory(10)
        )[SensorsAnalyticsViewModel::class.java]
    }

    /**
     * Stays "" if there are no arguments or no "book_id". onResume turns that into 0 through
     * toIntOrNull, while the view model factory and the download start call toInt on it.
     */
    var bookId = ""
    /**
     * Read at emission time by the comment-list subscription and by the 666 result, so it is null
     * until something assigns it.
     */
    var user: Book? = null
    private var eventLogger: FbEventLogger? = null
    /** The popup of a comment's more button while it shows; its actions dismiss it. */
    var fbLogger: MultiDelegate? = null
    /** The author's page; the book's own author link goes first (see BookDetailClickHandler). */
    var authorLink = ""
    private var extra = ""
    /**
     * Bundle.getInt gives 0 for a missing key and the elvis covers null arguments, so 0 means no
     * recommendation list. onViewCreated only looks this id up when it is nonzero.
     */
    val recommendId by lazy { arguments?.getInt("recommend_id") ?: 0 }
    /**
     * A nonblank rank type wins over recommendId when onViewCreated picks the registry key for the
     * top books.
     */
    val rankType by lazy { arguments?.getString("rank_type") ?: "" }
    val sourcePage by lazy { arguments?.getString("source_page") ?: "other" }
    var isFirstLoad = false
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var statusLayoutController: StatusLayoutController

    /**
     * Assigned from the local controller in onViewCreated. onGiftSent and onPageChanged-driven
     * updates reach it through this property, so they need the view to have been created.
     */
    lateinit var controller: DetailController

    val totalComments by lazy { mutableListOf<ChapterList>() }

    /**
     * Built on first use with requireContext, so that first touch must happen while the fragment
     * is attached. This file only dismisses it, when loadingSubject emits false.
     */
    val loadingDialog by lazy {
        LoadingDialog(requireContext()).apply {
            setMessage(getString(R.string.loading_message))
        }
    }

    /**
     * Attached in onResume and detached in onPause, so impressions are only counted while the page
     * is in front.
     */
    private val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    override fun getScreenUrl(): String = "details"

    /** The page opens others for a result (login, gifts, comments, downloads). */
    override fun isBookDetailPage(): Boolean = true

    /**
     * The key is written as "\$title" so that Kotlin keeps the literal dollar sign and does not
     * read it as a string template.
     */
    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject = JSONObject().apply {
        put("\$title", "details")
    }

    /**
     * onAttach runs before onViewCreated, so bookId is set before any lazy view model that reads
     * it is created.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            bookId = it.getString("book_id") ?: ""
        }
    }

    override fun onPause() {
        super.onPause()
        epoxyVisibilityTracker.detach(binding.bookDetailList)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.attach(binding.bookDetailList)
        // The score is fetched on every resume, so it refreshes when the user comes back from
        // another screen.
        scoreViewModel.searchScore(bookId.toIntOrNull() ?: 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Facebook "viewed content" event for this book
        val contentBundle = bundleOf(
            "fb_content_type" to "product",
            "fb_content_id" to bookId,
            "fb_currency" to "USD"
        )
        (com.facebook.appevents.i_2.a.target as AppEventsLoggerImpl).logEvent("fb_mobile_content_view", 1.0, contentBundle)

        // Finishes the whole hosting activity rather than popping this fragment.
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        binding.toolbar.inflateMenu(R.menu.book_detail_menu)
        // The listener must return whether it consumed the item. Report is handled here and
        // returns true; every other item goes to a new BookDetailMenuListener, and its return
        // value is passed back.
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_report -> {
                    showReportDialog()
                    true
                }
                else -> {
                    // The download and share items go to the page's menu listener.
                    BookDetailMenuListener(this).onMenuItemClick(item)
                }
            }
        }

        // This local shadows the property until it is assigned below. The subscriptions capture
        // this local, which is the same object.
        val controller = DetailController().also {
            it.setBookCommentMoreClick(CommentMoreClickListener(this))
            it.setOnEpoxyItemClickedListener(BookDetailClickHandler(this))
        }
        controller.setOnBookItemVisibleChangeListener { _, _ -> }
        controller.setOnBookItemFullVisibleChangeListener { _, _, _ -> }

        // Picks the key for the cached top books. For example, rank_type "" and recommend_id 12
        // give the key "12". If the entry or the object it holds is gone, setTopBooks is not
        // called.
        val type = rankType
        if (type.isNotBlank()) {
            WeakRefRegistry.registry[type]?.get()?.also(controller::setTopBooks)
        } else {
            if (recommendId != 0) {
                WeakRefRegistry.registry[recommendId.toString()]?.get()?.also(controller::setTopBooks)
            }
        }

        this.controller = controller

        // An item counts as a partial impression once at least 75 percent of it is on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        binding.bookDetailList.setItemViewCacheSize(20)
        // A four-column grid; the controller's spanSizeLookup lets each model take from one to
        // four of these columns.
        val manager = GridLayoutManager(requireContext(), 4)
        manager.spanSizeLookup = controller.spanSizeLookup
        binding.bookDetailList.setLayoutManager(manager)
        binding.bookDetailList.setAdapter(controller.adapter)
        binding.bookDetailList.addItemDecoration(ActivityCenterItemDecoration(1))
        binding.bookDetailList.addOnScrollListener(BookDetailScrollListener(this, manager))

        binding.addButton.isEnabled = true

        // The retry action reloads the detail for the current bookId. Binding to
        // viewLifecycleOwner ties the status layout to the view's lifetime, not the fragment's.
        statusLayoutController = StatusLayoutController(binding.listStatus).apply {
            showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showErrorWithRetryDelegate(getString(R.string.something_went_wrong)) {
                detailViewModel.loadBookDetail(bookId)
            }
            bindLifecycle(viewLifecycleOwner)
        }

        // Every subscription goes into disposables, so all of them can be disposed together with
        // one call.
        disposables.add(
            RxView.clicks(binding.bookDetailRead)
                .subscribe { detailViewModel.readBook(requireContext()) }
        )
        disposables.add(
            RxView.clicks(binding.clAddLibrary)
                .subscribe { detailViewModel.addBook() }
        )
        disposables.add(
            RxView.clicks(binding.sendGift)
                .subscribe { EnsureListenerSendAction(this)(Unit) }
        )
        // hide() hands out each subject only as an Observable. observeOn moves emissions to the
        // main thread, because the controller and toasts touch views.
        disposables.add(
            reportBookViewModel.blockUserSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The adapter is refreshed before the handler runs, so the handler sees the
                    // updated list.
                    controller.updateAdapter()
                    BlockUserErrorHandler(this)(it)
                }
        )
        // The emitted value is ignored: every emission calls the handler with false.
        disposables.add(
            detailViewModel.chapterSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The add failed (the library is full).
                    LibraryFullHandler(this)(false)
                }
                .subscribe()
        )
        // user is cached (BookHandler) so later comment-list emissions can pass it along. Comment lists
        // that arrive before the book receive null.
        disposables.add(
            detailViewModel.bookState.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { BookHandler(this)(it) }
        )
        disposables.add(
            detailViewModel.commentState.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { controller.setComments(it) }
        )
        // Passes user as it stands at the moment of each emission.
        disposables.add(
            detailViewModel.commentListState.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { controller.setData(it, user) }
        )
        disposables.add(
            detailViewModel.userSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { controller.setFavoriteData(it) }
        )
        disposables.add(
            detailViewModel.loadingSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Only an explicit false acts here; true and null leave the dialog alone.
                    if (it == false) {
                        loadingDialog.dismiss()
                    }
                }
        )
        disposables.add(
            detailViewModel.favoriteState.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The whole resource goes to the controller first. The handler then runs only
                    // when data is a Boolean; any other type is skipped.
                    controller.setOtherBooks(it)
                    // Whether the book is on the shelf: the add button shows it.
                    (it.data as? Boolean)?.let(BookFavHandler(this))
                }
        )
        disposables.add(
            reportBookViewModel.reportResultSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Empty results are dropped so that no blank toast appears. The comment-report
                    // stream below shows every string, empty ones included.
                    if (it.isNotEmpty()) {
                        Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                    }
                }
        )
        disposables.add(
            reportBookViewModel.reportCommentResultSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        )
        disposables.add(
            reportBookViewModel.chapterIssuesSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { ReportResultHandler(this)(it) }
        )
        disposables.add(
            reportBookViewModel.commentReportSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { ReportCommentResultHandler(this)(it) }
        )
        // The answer to a like: the comment's row is drawn with its new count.
        disposables.add(
            detailViewModel.reportSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { controller.setVote(it) }
        )
        // These votes and reportSubject's values both end in setVote, so either stream redraws the
        // vote state.
        disposables.add(
            detailViewModel.voteSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { controller.setVote(it) }
                .subscribe()
        )
        // The window is 1000 milliseconds, which is 1 second.
        disposables.add(
            detailViewModel.voteProofreadSubject.hide()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { controller.voteProofreadClick() }
                .subscribe()
        )
        // Splits one stream by type: ComponentResource values go to the share handler, and
        // anything else is treated as share info for the controller.
        disposables.add(
            detailViewModel.extensionSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The share request's states open the share dialog; other values are the
                    // book's extension.
                    if (it is ComponentResource<*>) ShareInfoHandler(this)(it) else controller.setShareInfo(it)
                }
                .subscribe()
        )
        disposables.add(
            detailViewModel.rewardSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { controller.setRewardInfo(it) }
                .subscribe()
        )
        disposables.add(
            detailViewModel.recommendSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { controller.setFavoriteData(it) }
                .subscribe()
        )
        // A null value skips setExtensionData, but setLikeState runs on every emission.
        disposables.add(
            detailViewModel.userState.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    it?.also(controller::setExtensionData)
                    controller.setLikeState()
                }
                .subscribe()
        )
        disposables.add(
            detailViewModel.errorSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { }
                .subscribe()
        )
        disposables.add(
            scoreViewModel.resultSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { controller.setScore(it) }
                .subscribe()
        )
        disposables.add(
            scoreViewModel.errorSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The same fixed message is shown for every score error; the error itself is
                    // not read.
                    Toast.makeText(requireContext(), getString(R.string.book_score_faild), Toast.LENGTH_SHORT).show()
                }
                .subscribe()
        )
    }

    /**
     * Inflates with attachToRoot false because the fragment framework attaches the returned view
     * itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BookDetailBinding {
        return BookDetailBinding.bind(
            inflater.inflate(R.layout.book_detail_frag, container, false)
        )
    }

    /**
     * Opens the report dialog for the whole book, not a chapter. The chosen value is reported for
     * the current bookId (BookDetailReportDialogLambda).
     */
    fun showReportDialog() {
        val f = BookReportDialog()
        val b = Bundle()
        b.putBoolean("is_report_chapter", false)
        f.arguments = b
        f.onSubmitReport = BookDetailReportDialogLambda(this)

        // Shown through childFragmentManager, so the dialog belongs to this fragment, and with no
        // tag.
        f.show(childFragmentManager, null)
    }

    override fun onPageSelected(position: Int) {
        com.bumptech.glide.c_2.z(binding.giftSuccessFrame, binding.giftSuccessImage, position, this)
        // Each page selection asks for the reward top three again.
        detailViewModel.requestRewardTopThree()
    }

    override fun onGiftSent(giftId: String?) {
        com.bumptech.glide.c_2.z(
            binding.giftSuccessFrame,
            binding.giftSuccessImage,
            R.drawable.ic_gift_vote_ticket_num,
            this
        )
        // A null gift id leaves the controller unchanged.
        if (giftId != null) {
            controller.updateExtension(giftId)
        }
    }

    override fun onGiftFailed(url: String) {
        com.bumptech.glide.c_2.A(binding.giftSuccessFrame, binding.giftSuccessImage, url, this)
    }

    /**
     * Only RESULT_OK acts; other results and unknown request codes are ignored. 665 and 666 both
     * reload the detail.
     */
    override fun onPageChanged(requestCode: Int, resultCode: Int) {
        when {
            requestCode == 665 && resultCode == Activity.RESULT_OK -> {
                detailViewModel.loadBookDetail(bookId)
            }
            requestCode == 777 && resultCode == Activity.RESULT_OK -> {
                detailViewModel.requestRewardTopThree()
            }
            requestCode == 776 && resultCode == Activity.RESULT_OK -> {
                detailViewModel.observeComment()
            }
            requestCode == 666 && resultCode == Activity.RESULT_OK -> {
                // Reloads the detail, then opens the download screen with the current user's name,
                // which may be null, and bookId parsed again as an Int.
                detailViewModel.loadBookDetail(bookId)
                ChapterDownloadNavigator.startDownloadActivity(
                    requireContext(),
                    user?.name,
                    bookId.toInt()
                )
            }
        }
    }
}

// The page's views under the names this fragment uses for them in book_detail_frag.
private val BookDetailBinding.bookDetailList get() = bookList
/**
 * These extensions map the names this fragment uses onto the binding's fields, so a renamed view
 * in the layout only needs changes here.
 */
private val BookDetailBinding.bookDetailRead get() = readButton
private val BookDetailBinding.clAddLibrary get() = addLibraryLayout
private val BookDetailBinding.sendGift get() = sendGiftLayout
