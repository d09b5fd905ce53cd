/*
 * Base fragment for the email screens that slides views horizontally across the full screen width
 * over 400 ms, fading them as they move. Slides that bring a view in make it visible when the
 * animation starts. Slides that take a view out make it invisible, still keeping its layout space,
 * when the animation ends. Only the latest animator for each direction is kept, so that
 * onDestroyView can cancel whichever ones are still running.
 */
package com.dorteno.app.ui.settings.email

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import androidx.core.animation.addListener
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.dorteno.app.BaseFragment

abstract class EmailBaseFragment<VB : ViewBinding> : BaseFragment<VB>() {

    private var inFromLeftAnimator: ObjectAnimator? = null
    private var inFromRightAnimator: ObjectAnimator? = null
    private var outToLeftAnimator: ObjectAnimator? = null
    private var outToRightAnimator: ObjectAnimator? = null
    /**
     * This is lazy, so the width is read on the first slide call and reused for every later
     * animation.
     */
    private val screenWidth by lazy {
        requireContext().resources.displayMetrics.widthPixels.toFloat()
    }

    /**
     * The view starts a full screen width off to the left at half alpha and ends in place, fully
     * opaque.
     */
    fun slideInFromLeft(view: View) {
        inFromLeftAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -screenWidth, 0f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 0.5f, 1f)
        ).apply {
            duration = 400
            addListener(onStart = {
                view.isVisible = true
            })
            start()
        }
    }

    /**
     * Alpha stays at 1, so this entry moves without fading.
     */
    fun slideInFromRight(view: View) {
        inFromRightAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, screenWidth, 0f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 1f)
        ).apply {
            duration = 400
            addListener(onStart = {
                view.isVisible = true
            })
            start()
        }
    }

    /**
     * The view ends at 0.2 alpha, while slideOutToRight ends at 0.4.
     */
    fun slideOutToLeft(view: View) {
        outToLeftAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, -screenWidth),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.2f)
        ).apply {
            duration = 400
            addListener(onEnd = {
                view.isInvisible = true
            })
            start()
        }
    }

    fun slideOutToRight(view: View) {
        outToRightAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, screenWidth),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.4f)
        ).apply {
            duration = 400
            addListener(onEnd = {
                view.isInvisible = true
            })
            start()
        }
    }

    /**
     * Only animators still running are cancelled, after the base class has torn down the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        inFromLeftAnimator?.run {
            if (isRunning) cancel()
        }
        inFromRightAnimator?.run {
            if (isRunning) cancel()
        }
        outToRightAnimator?.run {
            if (isRunning) cancel()
        }
        outToLeftAnimator?.run {
            if (isRunning) cancel()
        }
    }
}
