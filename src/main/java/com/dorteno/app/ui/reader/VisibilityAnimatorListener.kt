/*
 * Animator listener whose only work is in onAnimationStart, where it makes a view visible. The
 * repeat, end and cancel callbacks do nothing, so the view stays visible after the animation
 * finishes or is cancelled.
 */
package com.dorteno.app.ui.reader

import android.animation.Animator
import android.view.View

/**
 * 动画开始时显示视图的监听器
 *
 * @param animationType 0 显示 [view] 本身，其他值显示引导布局中的提示容器
 * @param view 要操作的视图
 */
class VisibilityAnimatorListener(val animationType: Int, val view: View) :
    Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    /**
     * Runs when the animation starts, so the view is visible for the whole animation.
     */
    override fun onAnimationStart(animation: Animator) {
        when (animationType) {
            0 -> {
                // A non-zero animationType needs view to be a GuideLayout, or the cast in the
                // other branch throws.
                view.visibility = View.VISIBLE
            }
            else -> {
                (view as GuideLayout).binding.textTipsContainer.visibility = View.VISIBLE
            }
        }
    }

}
