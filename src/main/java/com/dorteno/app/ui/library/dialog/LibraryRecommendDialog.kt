/*
 * Shows a centered dialog with a horizontal, center-snapping list of recommended books, which an
 * Epoxy controller builds from the Recommend stored in the arguments. When the view is created, it
 * wires up the list and reports the popup show to analytics. It then subscribes to two streams of
 * an activity-scoped view model: saved events rebuild the list, and added events dismiss the
 * dialog. Both subscriptions go into one CompositeDisposable, which is disposed in onDestroyView.
 * The remaining lifecycle overrides forward each change to the analytics fragment tracker.
 */
package com.dorteno.app.ui.library.dialog

import android.app.Dialog
import android.graphics.Color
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
import com.dorteno.app.ui.activitycenter.ActivityCenterItemDecoration
import com.dorteno.app.ui.gift.giftwall.Function1Callback
import com.dorteno.app.ui.library.RecommendDialogViewModel
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import dmw.comicworld.app.R
import group.deny.app.analytics.SensorsAnalytics
import com.dorteno.app.ui.home.SensorsAnalyticsViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.model.BookDetailViewPagerInfo
import app.model.Recommend
import app.state.GravitySnapHelper

class LibraryRecommendDialog() : DialogFragment() {

    // Kept in the arguments, so the dialog the fragment manager restores shows the same recommend.
    constructor(recommend: Recommend) : this() {
        arguments = Bundle().apply { putSerializable("recommend", recommend) }
    }

    /**
     * This getter re-reads the arguments on every access. It throws if the fragment was built with
     * the empty constructor and given no arguments, and the cast fails if the stored value is not
     * a Recommend.
     */
    val recommend: Recommend
        get() = requireArguments().getSerializable("recommend") as Recommend

    /**
     * Set in onCreateView. Because it is lateinit, reading it earlier throws.
     */
    lateinit var mBinding: DialogType6Binding

    /**
     * Once disposed in onDestroyView, a CompositeDisposable disposes anything added to it later.
     * Subscriptions made when this same instance creates its view again therefore end at once.
     */
    val disposables = CompositeDisposable()

    var dialogAdapter: BookDetailViewPagerInfo? = null

    /**
     * Scoped to the activity, so every fragment of that activity shares this instance and its
     * subjects.
     */
    private val mViewModel by lazy {
        ViewModelProvider(requireActivity()).get(RecommendDialogViewModel::class.java)
    }
    val saViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SensorsAnalyticsViewModel::class.java)
    }
    private val epoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }
    val controller by lazy {
        RecommendDialogController()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_user_action_type6, container, false)
        mBinding = DialogType6Binding.bind(view)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, because the window exists only after onCreateDialog. It gives full
        // width, content height and a transparent background, so only the inflated layout draws.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // An item counts as partially visible once 75 percent of it is on screen. For example, a
        // 200 px card needs 150 px showing.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        mBinding.rvRecommendBookList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = controller.adapter
            addItemDecoration(ActivityCenterItemDecoration(10))
            // After a fling, snaps the nearest item to the center of the list.
            GravitySnapHelper(Gravity.CENTER, true).attachToRecyclerView(this)
            epoxyVisibilityTracker.attach(this)
        }
        // Fills the list now. The saved stream below calls this again with the same arguments.
        controller.setData(recommend)
        // Track the popup exposure
        SensorsAnalytics.trackPopupShow(
            recommend.id.toString(),
            "1",
            "init_bookshelf",
            "",
            "",
        )
        mBinding.btnClose.setOnClickListener {
            dismiss()
        }
        // hide() lets this code only observe the subject. observeOn moves the controller update
        // onto the main thread, and the disposable is stored so onDestroyView ends the
        // subscription.
        mViewModel.savedSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Function1Callback(29) { _: Any? -> controller.setData(recommend) })
            .subscribe()
            .also {
                disposables.add(it)
            }
        // Any added event closes the dialog, and the value it carries is ignored.
        mViewModel.addedSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext(CallbackConsumer(0) { _: Any -> dismiss() })
            .subscribe()
            .also {
                disposables.add(it)
            }
        // Reports view creation to the tracker after all the wiring is done.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading)
        // Order matters here: setCanceledOnTouchOutside(true) also turns cancelable back on, so a
        // tap outside closes the dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        // Each of these lifecycle overrides calls super first, then passes the change to the
        // analytics fragment tracker.
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
