/*
 * Builds a confirmation dialog for downloading one book from a given chapter onward, and on
 * confirm queues those chapters with the download repository. newInstance stores the two ids in
 * the arguments, and onCreateDialog reads them back, so the dialog has to be made through
 * newInstance. The download fetches the book's catalog, keeps the chosen chapter and every chapter
 * after it, and opens the download manager once queuing completes.
 */
package com.norleren.comic.app.component.download

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog
import com.norleren.comic.app.di.component.AppComponent
import com.norleren.comic.app.util.ToastUtils
import com.norleren.comic.domain.exception.ExceptionMapper
import dmw.comicworld.app.R
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Asks whether to download the book from chapter chapter_id on (the whole book for 0); on yes the
 * chapters are bought where needed and queued, and the download list opens.
 */
class DownloadDialogFragment : DialogFragment() {

    companion object {
        private const val TAG = "download_dialog"

        @JvmStatic
        fun newInstance(bookId: Int, chapterId: Int) = DownloadDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("book_id", bookId)
                putInt("chapter_id", chapterId)
            }
        }
    }

    fun show(manager: FragmentManager) = show(manager, TAG)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bookId = arguments!!.getInt("book_id")
        val chapterId = arguments!!.getInt("chapter_id")
        val context = requireActivity()
        return AlertDialog.Builder(context)
                .setTitle(R.string.index_download_dialog_hint)
                .setMessage(R.string.index_download_dialog_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.index_download_now) { _, _ -> download(context, bookId, chapterId) }
                .create()
    }

    private fun download(context: Context, bookId: Int, chapterId: Int) {
        AppComponent.provideBookRepository().catalog(bookId)
                .flatMapCompletable { chapters ->
                    val from = maxOf(0, chapters.indexOfFirst { it.id == chapterId })
                    val chosen = chapters.drop(from)
                    // Each chosen chapter is paired with its 1-based place in the full catalog:
                    // starting at index 3, the chapters get 4, 5, 6 and so on.
                    AppComponent.downloadRepository().download(bookId, chosen, chosen.indices.map { it + from + 1 })
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ DownloadManagerActivity.start(context, bookId) },
                        { ToastUtils.error(context, ExceptionMapper.map(it).desc) })
    }
}
