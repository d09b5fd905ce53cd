/*
 * Shows a full-width dialog at the bottom of the screen that lists target folders, reading the
 * folder list and the current folder name from its arguments. The list leaves out the current
 * folder. Tapping a row reports that folder's name through onOpenBookFolder, and the add button
 * reports a generated, unused name through onOpenNewBookFolder. Every exit dismisses the dialog
 * and disposes the shared click subscriptions. Both callbacks default to no-ops, so callers assign
 * them before any click arrives.
 */
package com.dorteno.app.ui.library.folder

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.view.clicks
import app.binding.MoveToFolderBinding
import dmw.comicworld.app.R
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class MoveFolderDialog : DialogFragment() {

  private lateinit var binding: MoveToFolderBinding

  val adapter: Lazy<FolderListAdapter> = lazy { FolderListAdapter() }

  val disposables = CompositeDisposable()

  var onOpenBookFolder: (String) -> Unit = {}

  var onOpenNewBookFolder: (String) -> Unit = {}

  private var newFolderName = ""

  /**
   * Read once on first access; a missing arguments Bundle or key yields an empty list.
   */
  val folderInfos: Lazy<ArrayList<FolderInfo>> = lazy {
    (arguments?.getParcelableArrayList<FolderInfo>("key_folder_infos")) ?: ArrayList()
  }

  val selectedFolderName: Lazy<String> = lazy {
    arguments?.getString("key_selected_folder_name") ?: ""
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = MoveToFolderBinding.bind(layoutInflater.inflate(R.layout.dialog_move_to_folder, null, false))
    return binding.root
  }

  override fun onStart() {
    super.onStart()
    dialog?.apply {
      window?.apply {
        setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.BOTTOM)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.dialogMoveToFolderRv.layoutManager = LinearLayoutManager(requireContext())
    binding.dialogMoveToFolderRv.adapter = adapter.value

    // Close and cancel share one handler, and all subscriptions sit in disposables so any exit
    // ends them together.
    disposables.addAll(
      Observable.merge(
        binding.dialogMoveToFolderClose.clicks(),
        binding.dialogMoveToFolderCancel.clicks()
      ).subscribe {
        dismiss()
        disposables.dispose()
      },
      binding.dialogMoveToFolderAdd.clicks().subscribe {
        onOpenNewBookFolder(newFolderName)
        dismiss()
        disposables.dispose()
      }
    )

    adapter.value.setOnItemClickListener { adapter, view, position ->
      onOpenBookFolder(((adapter as FolderListAdapter).getItem(position) as FolderInfo).folderName)
      dismiss()
      disposables.dispose()
    }

    // Rows leave out the selected folder, so item positions index this filtered list, not
    // folderInfos.
    adapter.value.setNewData(folderInfos.value.filter { it.folderName != selectedFolderName.value }.toMutableList())
    adapter.value.notifyDataSetChanged()

    // Built from every folder, including the selected one, so a generated name never repeats an
    // existing folder name.
    val uniqueFolders = folderInfos.value.map { it.folderName }

    // Pick the first default folder name that is not taken yet.
    for (index in 0..99) {
      // Index 0 formats an empty argument and trims the leftover whitespace, while later indexes
      // insert the number; for example, index 2 fills the template with "2".
      val name = if (index == 0) {
        getString(R.string.new_collection).format("").trim()
      } else {
        getString(R.string.new_collection).format("$index")
      }

      // If all 100 candidates are taken, newFolderName keeps its initial empty value.
      if (!uniqueFolders.contains(name)) {
        newFolderName = name
        break
      }
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return Dialog(requireContext(), R.style.BottomSheetEditStyle)
  }
}
