/*
 * Handles clicks on the feedback screen, choosing the action by the type number given at
 * construction. Type 0 closes the host activity with its exit transition. Any other type checks
 * the typed text and, if it is long enough, shows the loading dialog and starts a PostFeedTask for
 * the fragment. Both branches then report the click to analytics.
 */
package com.dorteno.app.ui.feedback.submit

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.FeedBackBinding
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils
import io.reactivex.internal.operators.completable.c_2
import io.reactivex.schedulers.Schedulers

class FeedBackActionListener(val mFragment: SubmitFeedBackFragment, val mType: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mType) {
            0 -> {
                ActivityCompat.finishAfterTransition(mFragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                with(mFragment) {
                    val binding = binding as FeedBackBinding
                    val counter = binding.editInput.text?.length ?: 0
                    // Input under 10 characters is not posted: empty or null text gets the
                    // empty-input toast, and 1 to 9 characters get the too-short toast.
                    if (counter < 10) {
                        if (counter == 0) {
                            AppUtils.showToast(requireContext(), getString(R.string.feed_back_limit_empty))
                        } else {
                            AppUtils.showToast(requireContext(), getString(R.string.feed_back_limit_characters))
                        }
                    } else {
                        mLoadingDialog.show()
                        // PostFeedTask builds and sends the request from the fragment's current
                        // state, and its result goes to the view model's subject rather than back
                        // to this listener.
                        disposables.add(c_2(PostFeedTask(mFragment), 1)
                                .h(Schedulers.io())
                                .e())
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

}
