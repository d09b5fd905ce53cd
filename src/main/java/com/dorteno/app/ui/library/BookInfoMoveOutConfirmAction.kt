/*
 * Moves one book out of its folder once login has succeeded. It schedules a library task on the io
 * scheduler and refreshes the folder adapter. When that adapter holds no books, it hides the
 * folder view, clears the fragment's folder name and schedules a folder action for the old name.
 * Each subscription is added to the view model's disposables.
 */
package com.dorteno.app.ui.library

import android.view.View
import com.facebook.appevents.i_2
import com.dorteno.app.ui.download.manage.DownloadManageAction
import app.model.ExtendBookShelf
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

internal class BookInfoMoveOutConfirmAction(
  private val shelf: ExtendBookShelf,
  private val owner: LibraryFragment,
) : Function0<Unit> {
  override fun invoke() {
    // The name is read from the shelf entry, so the folder action below still gets it after
    // owner.folderName is cleared.
    val folderName = shelf.shelfBook.folderName
    val viewModel = owner.viewModel
    val bookIds = setOf(shelf.shelfBook.bookId)
    val ioScheduler = Schedulers.io()
    // LibraryStateRunnable runs only if the task completes without an error.
    val moveDisposable =
      Completable.fromAction(LibraryTaskRunnable(viewModel, 1, bookIds, false))
        .subscribeOn(ioScheduler)
        .doOnComplete(LibraryStateRunnable(viewModel, 1))
        .subscribe()
    viewModel.disposables.add(moveDisposable)
    owner.folderBooksAdapter.notifyDataSetChanged()
    // The emptiness check reads the adapter's data as it stands right after the refresh call.
    if (owner.folderBooksAdapter.data.isEmpty()) {
      owner.binding.bgFolderView.visibility = View.GONE
      owner.folderName = ""
      // No books left in the folder
      val folderViewModel = owner.viewModel
      val folderDisposable =
        Completable.fromAction(DownloadManageAction(1, folderViewModel, folderName))
          .subscribeOn(ioScheduler)
          .subscribe()
      folderViewModel.disposables.add(folderDisposable)
    }
    i_2.a.logEvent(null, "lib_dia_menu_move_out")
    i_2.b.analytics.logEvent("lib_dia_menu_move_out", null)
  }
}
