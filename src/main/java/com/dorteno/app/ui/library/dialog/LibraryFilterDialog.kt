/*
 * Lets the user choose between all books and those updated today, reporting 1 for today and 0 for
 * all through onFilterType. The starting choice comes from the "filter_type" argument, and the
 * window is sized to 64% of the screen width in onResume.
 */
package com.dorteno.app.ui.library.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.dorteno.app.BaseBindingFragment
import app.binding.LibraryFilterDialogBinding
import dmw.comicworld.app.R

class LibraryFilterDialog : BaseBindingFragment<LibraryFilterDialogBinding>() {

  /**
   * Falls back to 0, the all-books choice, when there are no arguments or the key is missing.
   */
  private val filterType by lazy { arguments?.getInt("filter_type", 0) ?: 0 }

  var onFilterType: (Int) -> Unit = {}

  override fun onResume() {
    super.onResume()

    val displayMetrics = requireContext().resources.displayMetrics
    // For example, a 1080 px wide screen gives a dialog 691 px wide.
    dialog?.window?.setLayout((displayMetrics.widthPixels * 0.64).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Only a value of 1 preselects updated-today; any other value checks all.
    if (filterType == 1) {
      binding!!.filterGroup.check(R.id.dialog_library_more_updated_today)
    } else {
      binding!!.filterGroup.check(R.id.dialog_library_more_all)
    }
    // The listener is attached after the initial check, so the preset selection does not trigger
    // onFilterType; only later changes by the user are reported.
    binding!!.filterGroup.setOnCheckedChangeListener { _, checkedId ->
      onFilterType.invoke(if (checkedId == R.id.dialog_library_more_updated_today) 1 else 0)
    }
  }

  /**
   * The caller's tag is ignored and the dialog is always registered as LibraryFilterDialog.
   */
  override fun show(manager: FragmentManager, tag: String?) {
    super.show(manager, "LibraryFilterDialog")
  }

  override fun initView() {
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LibraryFilterDialogBinding {
    return LibraryFilterDialogBinding.bind(inflater.inflate(R.layout.dialog_library_filter, container, false))
  }
}
