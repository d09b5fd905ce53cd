/*
 * Shows a bottom sheet with one shelf entry's details and its actions (detail, catalog, delete,
 * read now, move to and move out of a collection). The caller assigns bookShelf and the on*
 * callbacks before showing, and may pass the "is_folder_book" argument to pick the move-to label.
 * onCreateDialog builds the Dialog with the BottomDialog style. onCreateView hands back the lazily
 * bound layout, and onStart stretches the window to full width at the bottom. onViewCreated fills
 * the texts and cover and links each button to its callback plus dismiss. bookShelf and the
 * callbacks are plain properties, so a fragment recreated by the system starts with null and no-op
 * defaults.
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
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import app.binding.BookActionBinding
import dmw.comicworld.app.R
import app.model.ExtendBookShelf

class LibraryBookInfoDialog : DialogFragment() {

  var bookShelf: ExtendBookShelf? = null
  /**
   * Inflated with no parent; the same binding is reused by onCreateView and onViewCreated.
   */
  private val binding by lazy { BookActionBinding.bind(layoutInflater.inflate(R.layout.dialog_book_info, null, false)) }
  /**
   * Falls back to false when there are no arguments or the key is missing.
   */
  private val isFolderBook by lazy { arguments?.getBoolean("is_folder_book", false) ?: false }

  var onOpenDetail: (ExtendBookShelf) -> Unit = {}
  var onOpenCatelog: (ExtendBookShelf) -> Unit = {}
  var onDelete: (ExtendBookShelf) -> Unit = {}
  var onReadNow: (ExtendBookShelf) -> Unit = {}
  var onMoveInto: (ExtendBookShelf) -> Unit = {}
  var onRemove: (ExtendBookShelf) -> Unit = {}

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return binding.rootView
  }

  override fun onStart() {
    super.onStart()
    dialog?.window?.let { window ->
      // 设置背景色为透明
      window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      window.decorView.setBackgroundColor(Color.TRANSPARENT)

      // 设置宽度为屏幕宽度
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      // 设置 dialog 显示的位置为底部
      window.setGravity(Gravity.BOTTOM)

    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // With a null bookShelf the texts and cover keep whatever the layout defines.
    bookShelf?.let {
      val bookInfo = it.bookInfo
      binding.bookTitle.text = bookInfo.title
      binding.bookClass.text = bookInfo.intro
      // Only status 2 gets the finished label; every other value shows the updating label.
      binding.bookSerialStatus.text = getString(if (bookInfo.status == 2) R.string.book_finished_briefness else R.string.updating)
      // latestReadIndex is zero-based, so an index of 4 is shown to the reader as 5.
      binding.bookLatestReading.text = String.format(requireContext().getString(R.string.dialog_book_info_latest_read), (it.latestReadIndex + 1).toString())
      // The move-out action appears only for a book inside a folder.
      binding.actionBookMoveOut.isVisible = bookInfo.folderName.isNotEmpty()

      Glide.with(this)
          .load(bookInfo.cover?.vert)
          .transition(DrawableTransitionOptions.withCrossFade(25))
          .apply(
              RequestOptions()
                  .placeholder(R.drawable.place_holder_cover)
                  .error(R.drawable.default_cover)
          )
          .into(binding.bookCover)
    }
    // Detail, catalog and delete call their callback before dismiss, while read now, move to and
    // move out dismiss first and then call theirs.
    binding.actionBookDetail.setOnClickListener {
      onOpenDetail.invoke(bookShelf!!)
      dismiss()
    }
    binding.actionBookCatelog.setOnClickListener {
      onOpenCatelog.invoke(bookShelf!!)
      dismiss()
    }
    binding.actionBookDelete.setOnClickListener {
      onDelete.invoke(bookShelf!!)
      dismiss()
    }
    binding.readNow.setOnClickListener {
      dismiss()
      onReadNow.invoke(bookShelf!!)
    }
    // A book already in a folder is offered a move to another collection; otherwise the label
    // offers a move into a collection.
    binding.actionBookMoveTo.text = getString(if (isFolderBook) R.string.move_into_other_collection else R.string.move_into_collection)
    binding.actionBookMoveTo.setOnClickListener {
      dismiss()
      onMoveInto.invoke(bookShelf!!)
    }
    binding.actionBookMoveOut.setOnClickListener {
      dismiss()
      onRemove.invoke(bookShelf!!)
    }
  }

  /**
   * A tap outside the sheet cancels the dialog.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

    return Dialog(requireContext(),R.style.BottomDialog).apply {
      setCanceledOnTouchOutside(true)
    }
  }

}
