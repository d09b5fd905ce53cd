/*
 * Dialog for deleting the checked history entries. Each of its three controls gets a
 * DeleteDialogClickListener with code 0, 1 or 2. The tag passed to show becomes the hint text, and
 * the caller must set callback for the delete to reach HistoryFragment.
 */
package com.dorteno.app.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.binding.LibraryDialogBinding
import app.vellerio.CacheWrapper
import com.dorteno.app.BaseBindingFragment

class HistoryDeleteDialog : BaseBindingFragment<LibraryDialogBinding>() {

    var callback: CacheWrapper? = null

    var title: String? = ""

    override fun onResume() {
        super.onResume()
        // Sizes the window to 83% of the screen width on each resume, e.g. 1080 px × 0.83 = 896.4,
        // truncated to 896.
        val width = (requireContext().resources.displayMetrics.widthPixels * 0.83).toInt()
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Stored before super.show so onViewCreated finds it, while the fragment itself is always
        // tagged history_delete_dialog.
        title = tag
        super.show(manager, "history_delete_dialog")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.checkBoxGroup.setOnClickListener(DeleteDialogClickListener(this, 0))
        binding!!.cancelButton.setOnClickListener(DeleteDialogClickListener(this, 1))
        binding!!.deleteButton.setOnClickListener(DeleteDialogClickListener(this, 2))
        binding!!.deleteHint.text = title
    }

    override fun initView() {
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LibraryDialogBinding {
        return LibraryDialogBinding.inflate(inflater, container, false)
    }
}
