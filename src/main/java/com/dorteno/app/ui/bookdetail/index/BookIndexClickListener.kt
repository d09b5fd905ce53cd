/*
 * Runs one of three actions chosen by clickId: 0 wraps a forced reload in startAfterLogin with
 * 666, 1 forces a reload at once, and any other value finishes the activity after its transition.
 */
package com.dorteno.app.ui.bookdetail.index

import android.view.View
import androidx.core.app.ActivityCompat
import com.dorteno.app.startAfterLogin

class BookIndexClickListener(
    private val fragment: BookIndexFragment,
    private val clickId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (clickId) {
            0 -> fragment.startAfterLogin(666) { fragment.mViewModel.loadBook(true) }
            1 -> fragment.mViewModel.loadBook(true)
            else -> ActivityCompat.finishAfterTransition(fragment.requireActivity())
        }
    }
}
