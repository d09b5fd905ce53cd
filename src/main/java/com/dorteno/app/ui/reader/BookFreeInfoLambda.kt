/*
 * Reacts to a PromptInfo by hiding the limitTime countdown when promptType is 0. Otherwise it
 * positions the countdown under the page margins, sets its elapsed time and display pattern from
 * the prompt, starts it and then makes it visible. Taps on the countdown go to a
 * SharedClickListener that holds the fragment and the prompt.
 */
package com.dorteno.app.ui.reader

import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.model.PromptInfo
import app.vellerio.DensityUtils
import com.dorteno.app.ui.genre.more.SharedClickListener
import dmw.comicworld.app.R

class BookFreeInfoLambda(private val fragment: ReaderFragment) : Function1<PromptInfo, Unit> {
    override fun invoke(promptInfo: PromptInfo) {
        // The limit-time timer is hidden when the prompt type is 0
        if (promptInfo.promptType == 0) {
            fragment.readerBinding().limitTime.isVisible = false
        } else {
            val timerLp =
                fragment.readerBinding().limitTime.layoutParams as FrameLayout.LayoutParams
            // Top margin is the page info band top (margin top plus its extra), minus 2dp.
            timerLp.topMargin =
                (fragment.readerPageConfig().marginTop + fragment.readerPageConfig().marginTopExtra - DensityUtils.dpToPx(2f)).toInt()
            // The edited params are assigned back so that the view takes the new top margin.
            fragment.readerBinding().limitTime.layoutParams = timerLp
            fragment.readerBinding().limitTime.setElapseTime(promptInfo.promptTime)
            fragment.readerBinding().limitTime.setTimePattern(fragment.getString(R.string.reader_timer_pattern))
            fragment.readerBinding().limitTime.startTimer()
            fragment.readerBinding().limitTime.isVisible = true
            fragment
                .readerBinding()
                .limitTime
                .setOnClickListener(SharedClickListener(6, fragment, promptInfo))
        }
    }

}
