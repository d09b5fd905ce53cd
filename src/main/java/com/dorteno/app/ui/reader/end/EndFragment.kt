/*
 * Shows one book's end screen: an Epoxy list built by EndController, a read-now button, and gift,
 * share, like and rating flows. onViewCreated sets up the views and then subscribes to
 * EndViewModel's subjects on the main thread, and each emission either goes into the controller or
 * becomes a toast, loading dialog or share call. When a book arrives, the fragment asks
 * BookScoreViewModel for the user's score, and that answer may open RateDialog. The visibility
 * tracker lives from onResume to onPause, while the subscriptions and the model-build listener
 * live from onViewCreated to onDestroyView.
 */
package com.dorteno.app.ui.reader.end

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BookEndListBinding
import app.result.ComponentError
import app.result.ComponentResource
import app.model.UserScoreInfo
import app.result.LoadingState2
import app.result.LoadingState
import app.result.SuccessState
import app.state.StatusLayoutController
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.dorteno.app.BaseFragment
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ui.bookdetail.BookScoreViewModel
import com.dorteno.app.ui.bookdetail.ViewModelFactory as BookIdViewModelFactory
import com.dorteno.app.ui.gift.GiftActionListener
import com.dorteno.app.ui.home.SensorsAnalyticsViewModel as ExposureTimerViewModel
import app.bridge.AppBridge
import com.dorteno.app.ui.reader.dialog.end.RateDialog
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import dialog.LoadingDialog
import dmw.comicworld.app.R
import errors.ErrorMessages
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.AppUtils
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import listener.FullVisibleChangeListener
import org.json.JSONObject

/**
 * Gift dialogs report back through GiftActionListener, and ScreenAutoTracker supplies the screen
 * name and properties for analytics.
 */
class EndFragment : BaseFragment<BookEndListBinding>(), GiftActionListener, ScreenAutoTracker {

    /**
     * Assigned in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mStateHelper: StatusLayoutController

    /**
     * Created in onViewCreated and removed again in onDestroyView, so onDestroyView relies on
     * onViewCreated having run.
     */
    private lateinit var modelBuildListener: EndViewPostListener

    /**
     * Falls back to 0 both when there are no arguments and when the "book_id" key is missing,
     * because Bundle.getInt defaults to 0.
     */
    internal val mBookId by lazy { arguments?.getInt("book_id") ?: 0 }

    /**
     * The factory is built on first access and receives mBookId, so that access must come after
     * the arguments are set.
     */
    private val mViewModel: EndViewModel by lazy {
        ViewModelProvider(this, BookIdViewModelFactory(mBookId, 12))[EndViewModel::class.java]
    }

    private val mScoreViewModel: BookScoreViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(4))[BookScoreViewModel::class.java]
    }
    /**
     * Holds every subscription made in onViewCreated. clear() in onDestroyView disposes them but
     * leaves the container usable for the next view.
     */
    private val disposables2 = CompositeDisposable()

    private val saViewModel: ExposureTimerViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(10))[ExposureTimerViewModel::class.java]
    }
    /**
     * The JVM name keeps this delegated property's getter from clashing with getController()
     * below.
     */
    @get:JvmName("controllerValue")
    private val controller by lazy { EndController() }
    /**
     * The threshold is set in onViewCreated, and the tracker is attached in onResume and detached
     * in onPause.
     */
    val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }
    val delayedTask by lazy { EndFragmentSafeRefresh(this) }

    /**
     * Needs a context, so it must be first used while the fragment is attached; the coupon flow is
     * its first user.
     */
    private val mLoadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext()).apply { setLoadingText(getString(R.string.loading_message)) }
    }

    fun getViewModel(): EndViewModel = mViewModel

    fun getController(): EndController = controller

    /** Opens the gift and vote dialog of this book on its gift page. */
    fun openRewardDialog() = OpenGiftVoteAtPosition0(this)()

    override fun getScreenUrl(): String = "reader_end"

    override fun getTrackProperties(): JSONObject? {
        // The backslash makes the key the literal "$title" instead of a string template.
        return JSONObject().apply { put("\$title", "reader_end") }
    }

    /**
     * All three GiftActionListener callbacks pass the same two binding views and this fragment to
     * the same helper and differ only in the image source: a resource id here, a fixed drawable
     * after a sent gift, and a url after a failure.
     */
    override fun onPageSelected(imageRes: Int) {
        com.bumptech.glide.c_2.z(binding!!.giftSuccessFrame, binding!!.giftSuccessImage, imageRes, this)
    }

    override fun onGiftSent(rewardUrl: String?) {
        com.bumptech.glide.c_2.z(
            binding!!.giftSuccessFrame,
            binding!!.giftSuccessImage,
            R.drawable.ic_gift_vote_ticket_num,
            this
        )
    }

    override fun onGiftFailed(url: String) {
        com.bumptech.glide.c_2.A(binding!!.giftSuccessFrame, binding!!.giftSuccessImage, url, this)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BookEndListBinding {
        // Passes false because the fragment system adds the returned view to the container itself.
        return BookEndListBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        // Bound to the view lifecycle. Retry asks for the book again, and its arrival through
        // bookInfoSubject is what calls showContent.
        mStateHelper = StatusLayoutController(binding!!.bookEndListStatus).apply {
            bindLifecycle(viewLifecycleOwner)
            showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showErrorWithRetryDelegate(getString(R.string.something_went_wrong)) { mViewModel.getBook(mBookId) }
        }

        binding!!.bookEndList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
        }

        // An item counts as partially seen once 75 percent of it is visible.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75

        modelBuildListener = EndViewPostListener(this)

        controller.addModelBuildListener(modelBuildListener)

        // Every handler touches views, so every stream is observed on the main thread. hide()
        // hands out plain Observables that cannot be cast back to the subjects.
        disposables2.addAll(
            mViewModel.bookInfoSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext { book ->
                    binding!!.toolbar.setTitle(book.name)
                    // A book arrival shows the content, gives the book to the controller and then
                    // starts the score lookup that is handled at the end of this chain.
                    mStateHelper.showContent()
                    controller.setBook(book)
                    mScoreViewModel.searchScore(mBookId)
                }.subscribe(),
            mViewModel.visibilitySubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext { controller.setLastPageBookInfo(it) }.subscribe(),
            mViewModel.readingSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext { controller.setDedicatedData(it) }.subscribe(),
            mViewModel.bookErrorSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ state ->
                    when (val result = state.state) {
                        // On success the button appears even when data is null, and in that case
                        // nothing is passed to the controller.
                        SuccessState -> {
                            binding!!.readNow.setVisibility(View.VISIBLE)
                            val data = state.data
                            if (data != null) {
                                // Only the first recommendation starts out selected.
                                data.mapIndexed { index, bookInfo2 -> bookInfo2.selected = index == 0 }
                                controller.setRecommend(data)
                                // The first recommendation becomes the end-page book that read-now
                                // opens. An empty list sets no end-page book and starts no timer.
                                val bookInfo2 = data.firstOrNull()
                                if (bookInfo2 != null) {
                                    controller.setEndPageBook(bookInfo2)
                                    saViewModel.startOrCancelRecommendShowTimer("10001", "reader_end", 0, true)
                                }
                            }
                        }
                        // While loading, and after an error, the read-now button is hidden, so it
                        // cannot open a book from stale state.
                        LoadingState2 -> binding!!.readNow.setVisibility(View.GONE)
                        is ComponentError -> {
                            binding!!.readNow.setVisibility(View.GONE)
                            AppUtils.showToast(
                                requireContext(),
                                ErrorMessages.format(requireContext(), result.message, result.code)
                            )
                        }
                        else -> {}
                    }
                }),
            mViewModel.couponSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext { state ->
                    when (val result = state.state) {
                        // Success and error both dismiss the dialog, and any other state leaves it
                        // as it is.
                        LoadingState -> mLoadingDialog.show()
                        is SuccessState -> {
                            mLoadingDialog.dismiss()
                            val data = state.data
                            if (data != null) {
                                // The share payload comes straight from the coupon data's title,
                                // desc and link.
                                AppUtils.shareText(
                                    requireContext(),
                                    data.title,
                                    data.desc,
                                    data.link,
                                    null
                                )
                                com.facebook.appevents.m_2.j()
                                mBookId.toString()
                            }
                        }
                        is ComponentError -> {
                            mLoadingDialog.dismiss()
                            AppUtils.showToast(
                                requireContext(),
                                ErrorMessages.format(requireContext(), result.message, result.code)
                            )
                        }
                        else -> {}
                    }
                }.subscribe(),
            mViewModel.recommendSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext { state ->
                    when (val result = state.state) {
                        is ComponentError -> AppUtils.showToast(
                            requireContext(),
                            ErrorMessages.format(requireContext(), result.message, result.code)
                        )
                        SuccessState -> {
                            // The only feedback for a successful like is this toast.
                            AppUtils.showToast(requireContext(), resources.getString(R.string.like_success))
                        }
                        else -> {}
                    }
                }.subscribe(),
            mViewModel.giftShareSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext { state ->
                    when (val result = state.state) {
                        is SuccessState -> { controller.prizeSuccess() }
                        is ComponentError -> AppUtils.showToast(
                            requireContext(),
                            ErrorMessages.format(requireContext(), result.message, result.code)
                        )
                        else -> {}
                    }
                }.subscribe(),
            mScoreViewModel.resultSubject.hide().ofType(ComponentResource::class.java).observeOn(AndroidSchedulers.mainThread()).doOnNext { state ->
                    when (state.state) {
                        // The cast throws if data is null or of another type.
                        SuccessState -> {
                            val data = state.data as UserScoreInfo
                            // The rating dialog opens only when the score info says not to show
                            // the score, and it gets the book id through its arguments.
                            if (!data.isShowScoreFlag) {
                                val bookId = mBookId
                                RateDialog().apply {
                                    arguments = Bundle().apply { putInt("book_id", bookId) }
                                }.show(parentFragmentManager, null)
                            }
                        }
                        else -> {}
                    }
                }.subscribe()
        )

        // Item clicks go to EndItemClickListener, which holds this fragment.
        controller.setOnEpoxyItemClickedListener(EndItemClickListener(this))
        // Partial visibility of a book item starts or cancels its show timer under "reader_end".
        controller.setOnBookItemVisibleChangeListener { visible, recommend ->
            saViewModel.startOrCancelBookShowTimer(visible, "reader_end", recommend)
        }
        // The controller hands on (recommend id, full visibility, position).
        controller.setOnBookItemFullVisibleChangeListener(FullVisibleChangeListener { recommendId, visible, position ->
            saViewModel.startOrCancelRecommendShowTimer(recommendId as String, "home", position as Int, visible as Boolean)
        })

        disposables2.addAll(
            RxView.clicks(binding!!.readNow).doOnNext {
                    // A null id means the controller has no end-page book yet, so the click does
                    // nothing.
                    val recommendId = controller.endPageBookId?.toInt()
                    if (recommendId != null) {
                        //是否能滑动
                        val recyclerView = binding!!.bookEndList
                        // For example, with offset 0, extent 1200 and range 1800 the list can
                        // still scroll (1200 < 1800). With range 1200 it cannot.
                        val isScrollable = recyclerView.computeVerticalScrollOffset() +
                                recyclerView.computeVerticalScrollExtent() <
                                recyclerView.computeVerticalScrollRange()

                        if (isScrollable) {
                            // In the scrollable case the reader opens with only the book id and
                            // source.
                            AppBridge.openReader(
                                requireContext(),
                                recommendId,
                                sourcePage = "reader_end",
                                sourcePosition = "1"
                            )
                        } else {
                            // In the non-scrollable case the reader intent also carries the
                            // controller's continue-chapter id.
                            val context = requireContext()
                            context.startActivity(
                                AppBridge.createReaderIntent(
                                    recommendId,
                                    controller.endPageContinueChapterId,
                                    context,
                                    "reader_end",
                                    "1"
                                )
                            )
                        }
                    }
                }.subscribe()
        )
    }

    override fun onResume() {
        super.onResume()
        val epoxyVisibilityTracker = epoxyVisibilityTracker
        val recyclerView = binding!!.bookEndList
        // Paired with detach in onPause, so impressions are tracked only while the fragment is
        // resumed.
        epoxyVisibilityTracker.attach(recyclerView)

        val rootView = binding!!.rootView
        // OneShotPreDrawListener runs EndFragmentDelayedRefresh once, just before the next draw of
        // the root view, and then removes itself.
        OneShotPreDrawListener.add(rootView, EndFragmentDelayedRefresh(rootView, this))
    }

    override fun onPause() {
        super.onPause()
        epoxyVisibilityTracker.detach(binding!!.bookEndList)
    }

    override fun onDestroyView() {
        // The listener and the subscriptions are released before super.onDestroyView(), so no
        // handler reaches the binding after the view is torn down.
        controller.removeModelBuildListener(modelBuildListener)
        disposables2.clear()
        super.onDestroyView()
    }

}
