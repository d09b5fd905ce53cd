/*
 * One listener class serves three views, chosen by clickType. 0 closes the activity after its exit
 * transition. 1 opens the submit screen with request code 100, which onPageChanged matches. Any
 * other value shows the loading state and requests the list with argument 0, the same call a
 * pull-to-refresh makes.
 */
package com.dorteno.app.ui.feedback.user

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import com.dorteno.app.ui.feedback.submit.SubmitFeedBackActivity

class UserFeedBackClickListener(private val fragment: UserFeedBackFragment, private val clickType: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
            }
            1 -> {
                fragment.launchForResult(
                    Intent(fragment.requireContext(), SubmitFeedBackActivity::class.java),
                    100
                )
            }
            else -> {
                fragment.mStateHelper.showLoading()
                fragment.mViewModel.requestFeedListList(0)
            }
        }
    }
}
