/*
 * Shows a non-cancelable, centered dialog with a horizontal list of the books from an
 * ActionDetail, drawn by DialogSixController. bindDetail must be called before the view is
 * created, because onViewCreated reads mActionDetail and the view model factory is built from it.
 * On view creation the fragment sets up the list, reports a popup-show event and subscribes on the
 * main thread to two view-model streams. One stream shows a library-full toast and the other
 * pushes shelf ids into the controller. Both subscriptions are cleared in onDestroyView.
 */
package com.dorteno.app.view.actiondialog

import io.reactivex.android.schedulers.AndroidSchedulers
import model.ActionDetail
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecommendBookListBinding as DialogType6Binding
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.dorteno.app.ViewModelFactory as AppViewModelFactory
import com.dorteno.app.ui.activitycenter.ActivityCenterItemDecoration
import com.dorteno.app.ui.exclusive.FragmentClickListener
import com.dorteno.app.ui.home.SensorsAnalyticsViewModel
import com.dorteno.app.ui.main.ViewModelFactory
import com.dorteno.app.ui.payment.epoxy_models.ViewClickDispatcher
import com.dorteno.app.view.actiondialog.viewmodel.ActionTypeSixViewModel
import dmw.comicworld.app.R
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.AppUtils
import io.reactivex.disposables.CompositeDisposable

class DialogType6 : DialogFragment(), UserActionDialog {

    private lateinit var mBinding: DialogType6Binding

    lateinit var mActionDetail: ActionDetail

    private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }
    /**
     * Item clicks from the controller are routed through a FragmentClickListener built with this
     * fragment and 6.
     */
    private val controller by lazy {
        DialogSixController().apply {
            setOnEpoxyItemClickedListener(FragmentClickListener(this@DialogType6, 6))
        }
    }

    /**
     * This is resolved on first access, which must come after bindDetail because the factory takes
     * mActionDetail.
     */
    private val mViewModel: ActionTypeSixViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(mActionDetail))[ActionTypeSixViewModel::class.java]
    }
    private val saViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, AppViewModelFactory(10))[SensorsAnalyticsViewModel::class.java]
    }

    private val bookIds = ArrayList<Int>()

    /**
     * Renaming the setter for the JVM avoids a signature clash between the property's generated
     * setPage(String) and the overridden setPage below.
     */
    @set:JvmName("setPageValue")
    var page: String = ""
    var callback: View.OnClickListener? = null

    override fun setSecondaryListener(callback: View.OnClickListener) {
        this.callback = callback
    }

    override fun setPrimaryListener(callback: View.OnClickListener) = Unit

    override fun bindDetail(detail: ActionDetail) {
        this.mActionDetail = detail
        // Each call appends, so binding twice keeps the ids from both details, duplicates
        // included.
        for (book in detail.books) {
            bookIds.add(book.id)
        }
    }

    override fun setPage(page: String) {
        this.page = page
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            DialogType6Binding.bind(inflater.inflate(R.layout.dialog_user_action_type6, container, false))
        return mBinding.root
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart, after the dialog window exists. The width fills the screen and the
        // height wraps the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For impression tracking, an item counts as partially visible once 75% of it is on
        // screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        epoxyVisibilityTracker.attach(mBinding.rvRecommendBookList)
        with(mBinding.rvRecommendBookList) {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = controller.adapter
            addItemDecoration(
                ActivityCenterItemDecoration(21)
            )
        }
        app.state.GravitySnapHelper(17, true).attachToRecyclerView(mBinding.rvRecommendBookList)

        // This triggers the first model build. Shelf ids that arrive later trigger rebuilds
        // through setBookIds.
        controller.setData(mActionDetail)
        SensorsAnalytics.trackPopupShow(
            mActionDetail.id.toString(),
            "1",
            mActionDetail.page, mActionDetail.itemType, mActionDetail.itemSource
        )

        mBinding.btnClose.setOnClickListener(ViewClickDispatcher(this, 14))

        // The emitted value is ignored, and each emission only shows the toast.
        disposables.add(
            mViewModel.libraryAddedSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    AppUtils.showToast(
                        requireContext(),
                        getString(R.string.library_book_full)
                    )
                }
                .subscribe()
        )

        // Each emitted id list replaces the controller's ids, so the in-library marks follow the
        // latest shelf state.
        disposables.add(
            mViewModel.bookshelfSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    controller.setBookIds(it)
                }
                .subscribe()
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both the fragment and its dialog are made non-cancelable, so a back press or an outside
        // tap does not dismiss the dialog.
        isCancelable = false
        val dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * This is initialized at construction, before any lifecycle callback adds to it or clears it.
     */
    private val disposables = CompositeDisposable()

    override fun show() {

    }
}
