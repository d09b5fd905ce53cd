/*
 * Asks the user to confirm a delete, showing a hint message and a checkbox whose state is handed
 * to onDelete when the delete button is tapped. The message is passed in through the tag argument
 * of show, and the window is resized to 83% of the screen width in onResume.
 */
package com.dorteno.app.ui.library.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.dorteno.app.BaseBindingFragment
import app.binding.LibraryDialogBinding
import dmw.comicworld.app.R

class LibraryDeleteDialog : BaseBindingFragment<LibraryDialogBinding>() {

  /**
   * Holds the text given to show; it is copied into deleteHint when the view is created.
   */
  private var hint: String? = ""

  var onDelete: (delete: Boolean) -> Unit = {}

  override fun onResume() {
    super.onResume()

    val displayMetrics = requireContext().resources.displayMetrics
    // For example, a 1080 px wide screen gives a dialog 896 px wide.
    dialog?.window?.setLayout((displayMetrics.widthPixels * 0.83).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding!!.run {
      // Tapping anywhere on the group row flips the checkbox, not only the box itself.
      checkBoxGroup.setOnClickListener {
        checkBox.isChecked = !checkBox.isChecked
      }
      cancelButton.setOnClickListener {
        dismiss()
      }
      // The callback receives whether checkBox is checked; the dialog then closes.
      deleteButton.setOnClickListener {
        onDelete.invoke(checkBox.isChecked)
        dismiss()
      }
      deleteHint.text = hint
    }
  }

  /**
   * The tag argument carries the hint text, and the manager always receives the fixed tag instead.
   * hint is stored before super.show, so it is already set when onViewCreated runs.
   */
  override fun show(manager: FragmentManager, tag: String?) {
    this.hint = tag
    super.show(manager, "welfare_dialog")
  }

  override fun initView() {
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LibraryDialogBinding {
    return LibraryDialogBinding.bind(inflater.inflate(R.layout.dialog_library_delete, container, false))
  }
}
