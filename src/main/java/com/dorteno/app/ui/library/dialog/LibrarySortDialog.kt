/*
 * Sort-choice dialog that preselects the radio option matching the sort code in its arguments and
 * then passes later changes to a DialogCheckedChangeListener. onResume sizes the window to 64% of
 * the screen width each time the dialog resumes. show always registers the fragment under the tag
 * LibrarySortDialog, whatever tag the caller passes.
 */
package com.dorteno.app.ui.library.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding.LibrarySortDialogBinding
import com.dorteno.app.BaseBindingFragment
import com.dorteno.app.ui.comment.dialog.DialogCheckedChangeListener
import dmw.comicworld.app.R

class LibrarySortDialog : BaseBindingFragment<LibrarySortDialogBinding>() {

    /**
     * The key here is SORT_type; a missing value gives 10, which selects the default option.
     */
    private val sortType by lazy { arguments?.getInt("SORT_type", 10) ?: 10 }

    /**
     * 排序accept参数回调
     */
    var sortTypeAction: (Int) -> Unit = {}

    override fun initView() = Unit

    override fun onResume() {
        super.onResume()
        val displayMetrics = requireContext().resources.displayMetrics
        // For example, a 1080-pixel-wide screen gives 691.2, which toInt truncates to 691 pixels.
        val width = displayMetrics.widthPixels * 0.64
        dialog?.window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The preset is checked before the listener is attached, so it is not reported as a user
        // change.
        when (sortType) {
            11 -> binding!!.sortGroup.check(R.id.dialog_library_more_recent_reading)
            12 -> binding!!.sortGroup.check(R.id.dialog_library_more_time_updated)
            else -> binding!!.sortGroup.check(R.id.dialog_library_more_default)
        }
        binding!!.sortGroup.setOnCheckedChangeListener(
            DialogCheckedChangeListener(this, 2),
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        LibrarySortDialogBinding.bind(inflater.inflate(R.layout.dialog_library_sort, container, false))

    override fun show(manager: FragmentManager, tag: String?) = super.show(manager, "LibrarySortDialog")
}
