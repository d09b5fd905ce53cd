/*
 * Shows a report dialog in which the user picks an issue type from a radio group and confirms it,
 * handing an integer code back through onIssueSelected. onCreateView fills mBinding. onViewCreated
 * then attaches DialogClickListener to the close and report buttons and
 * DialogCheckedChangeListener to the radio group, and those listeners read mBinding, _issueType
 * and onIssueSelected. onStart sizes the window once the dialog exists. The remaining overrides
 * pass lifecycle events to the analytics helper.
 */
package com.dorteno.app.ui.comment.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.CommentReportBinding
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import dmw.comicworld.app.R

class CommentReportDialog : DialogFragment() {

    /**
     * Assigned in onCreateView, and the listeners read it, so nothing may use it before the view
     * is created.
     */
    lateinit var mBinding: CommentReportBinding
    var onIssueSelected: ((Int) -> Unit)? = null
    /**
     * Maps each radio button id to the code sent to onIssueSelected. The fourth and fifth buttons
     * both give 100, which is also the fallback for an unmapped id.
     */
    val _issueType by lazy {
        mapOf(
            R.id.comment_report_type1 to 1,
            R.id.comment_report_type2 to 2,
            R.id.comment_report_type3 to 3,
            R.id.comment_report_type4 to 100,
            R.id.comment_report_type5 to 100
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the root's own layout parameters are not applied and the
        // window size set in onStart governs instead.
        mBinding = CommentReportBinding.bind(inflater.inflate(R.layout.book_comment_report_dialog, null, false))
        return mBinding.rootView
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.btnClose.setOnClickListener(DialogClickListener(this, 0))
        // Any selection enables the report button through action 0 of the checked-change listener.
        mBinding.rgTypes.setOnCheckedChangeListener(DialogCheckedChangeListener(this, 0))
        mBinding.btnReport.setOnClickListener(DialogClickListener(this, 1))
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading)
    }

    override fun onStart() {
        super.onStart()
        // Width is 83 percent of the screen, so a 1080 px screen gives 896 px, and the height
        // wraps the content.
        dialog?.window?.setLayout((resources.displayMetrics.widthPixels * 0.83f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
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
