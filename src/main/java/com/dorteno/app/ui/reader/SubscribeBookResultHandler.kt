/*
 * Reacts to the result of subscribing to a book. An EmptyState counts as success: the fragment is
 * told about the pending chapter, then a one-off DownloadBookWorker request is queued as unique
 * work named by the book id. A ComponentError clears the subscribe loading state and shows the
 * error as readable text in a toast. Any other state does nothing.
 */
package com.dorteno.app.ui.reader

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import com.facebook.appevents.m_2
import errors.ErrorMessages
import group.deny.app.data.worker.DownloadBookWorker
import group.deny.app.util.AppUtils
import app.result.ComponentError
import app.result.ComponentResource
import app.result.EmptyState

class SubscribeBookResultHandler(private val fragment: ReaderFragment) : (ComponentResource<*>) -> Unit {
  override fun invoke(result: ComponentResource<*>) {
    when (result.state) {
      EmptyState -> { // success
        fragment.onSubscribed(fragment.pendingChapterId)
        val bookId = fragment.bookId()
        // "subscribe_only" is true unless the fragment's downloadAll flag is set.
        val inputData = workDataOf(
          "book_id" to bookId,
          "ignore_cache" to false,
          "subscribe_only" to !fragment.downloadAll
        )
        val request = OneTimeWorkRequest.Builder(DownloadBookWorker::class.java)
          .setInputData(inputData)
          .addTag(bookId.toString())
          .build()
        // REPLACE means a new request for the same book id replaces any earlier work under that
        // name.
        m_2.a
          .beginUniqueWork(bookId.toString(), ExistingWorkPolicy.REPLACE, request)
          .enqueue()
      }

      is ComponentError -> { // error
        fragment.setSubscribeLoading(false)
        
        AppUtils.showToast(
          fragment.requireContext(),
          ErrorMessages.getMessage(
            fragment.requireContext(),
            result.state.message, result.state.code
          )
        )
      }
    }
  }
}
