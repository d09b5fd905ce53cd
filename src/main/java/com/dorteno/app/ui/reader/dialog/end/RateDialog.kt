/*
 * Shows a book-rating dialog. The book id from the fragment arguments and a fragment-scoped score
 * view model are passed to the embedded score view, which handles picking and submitting the
 * score. Submit stays disabled until a nonzero rating is picked, and both buttons dismiss the
 * dialog. The window is widened in onStart, and the lifecycle overrides only forward events to
 * tracking helpers.
 */
package com.dorteno.app.ui.reader.dialog.end

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ui.bookdetail.BookScoreViewModel
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.binding.RateDialogBinding as EndRateFragBinding
import dmw.comicworld.app.R

class RateDialog : DialogFragment() {

    private val scoreViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(4)).get(BookScoreViewModel::class.java)
    }

    /**
     * Falls back to 0 when no arguments are set. Being lazy, it is first read in onViewCreated,
     * after the arguments are attached.
     */
    private val bookId: Int by lazy {
        arguments?.getInt("book_id") ?: 0
    }

    private lateinit var mBinding: EndRateFragBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so layout attributes on the root view are not applied, and
        // the width set in onStart governs the size.
        mBinding = EndRateFragBinding.bind(
            inflater.inflate(R.layout.end_rate_frag, null, false)
        )
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog window exists by then. The width is 83% of the
        // screen and -2 keeps the height wrap-content; a 1080 px wide screen gives 896 px.
        val displayMetrics = requireContext().resources.displayMetrics
        dialog?.window?.setLayout((displayMetrics.widthPixels * 0.83).toInt(), -2)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.scoreView.apply {
            this.bookId = this@RateDialog.bookId
            viewModel = scoreViewModel
            // Submit is only enabled while a score is shown and picked
            setOnScoreChangeListener { _, _ ->
                mBinding.submit.isEnabled = visibility ==
                        View.VISIBLE && (mBinding.scoreView.scoreBinding.ratingBar.rating.toInt() > 0)
            }
        }
        mBinding.cancel.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // submitScore runs before dismiss, while the score view and its binding are still
        // attached.
        mBinding.submit.setOnClickListener {
            mBinding.scoreView.submitScore()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(
            requireContext(),
            R.style.Theme_AppCompat_Dialog_Loading_Fullscreen
        )
    }

    /**
     * This and the following overrides add no behavior of their own; they only forward visibility
     * and lifecycle changes to the tracking helper.
     */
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
