/*
 * Routes the detail screen's clicks by the action code it was built with: back closes the activity
 * with its transition, reply opens the submit screen in reply mode, and any other code reloads the
 * thread through the fragment's view model.
 */
package com.dorteno.app.ui.feedback.detail

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import com.dorteno.app.ui.feedback.submit.SubmitFeedBackActivity
import app.feedback.Header

class FeedBackDetailClickListener(
    private val fragment: FeedBackDetailFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            FeedBackDetailFragment.BACK_CLICK_ACTION ->
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
            FeedBackDetailFragment.REPLY_CLICK_ACTION -> {
                // Replying needs the thread's feedback type, so nothing happens until at least one
                // row has loaded.
                if (fragment.adapter.data.isNotEmpty()) {
                    // The first item is always the header of the feedback thread
                    val feedback = fragment.adapter.data[0] as Header
                    val context = fragment.context
                    if (context != null) {
                        val intent = Intent(context, SubmitFeedBackActivity::class.java)
                        intent.putExtra("reply", true)
                        intent.putExtra("feed_id", fragment.feedId)
                        intent.putExtra("feed_type", feedback.feedback.type)
                        context.startActivity(intent)
                    }
                }
            }
            else -> {
                fragment.mStateHelper.showLoading()
                fragment.mViewModel.requestFeedListList()
            }
        }
    }
}
