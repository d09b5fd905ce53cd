/*
 * When the animation ends, sets the given frame to GONE, but only while the host fragment is
 * visible; both mode branches do the same.
 */
package app.state

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.FrameLayout
import com.dorteno.app.BaseFragment

class HideOnAnimationEnd(val host: BaseFragment<*>, val view: FrameLayout, val mode: Int):
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> if (host.isVisible) view.visibility = View.GONE
            else -> if (host.isVisible)  view.visibility = View.GONE
        }
    }
}
