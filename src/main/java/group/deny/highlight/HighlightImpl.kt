package group.deny.highlight

import android.graphics.RectF
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.highlight.HighlightState

/**
 * Shows the guide steps over [root]: each entry of [highlightViews] is one step, whose states
 * each cut out their target view and show their tip layout. A tap on the mask moves to the next
 * step; after the last one the guide is dismissed and [onDismiss] runs.
 */
class HighlightImpl(private val root: ViewGroup) {
    val maskContainer = MaskContainer(root.context)
    val highlightViews = mutableListOf<List<HighlightState>>()
    var isShowing = false
        private set
    var onDismiss: (() -> Unit)? = null
    private var step = -1

    init {
        maskContainer.setOnClickListener { showNext() }
        maskContainer.onBackPressed = { dismiss() }
    }

    fun show() {
        if (isShowing) return
        isShowing = true
        // The targets are measured once the root has laid them out.
        val action = HighlightShowAction(this)
        root.post { action() }
    }

    fun doShow() {
        if (!isShowing) return
        if (maskContainer.parent == null) {
            root.addView(maskContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            maskContainer.requestFocus()
        }
        showNext()
    }

    fun showNext() {
        step++
        if (step >= highlightViews.size) {
            dismiss()
            return
        }
        showStep()
    }

    /** Measures the targets of the current step again, e.g. after the layout moved them. */
    fun refresh() {
        if (isShowing && step in highlightViews.indices) showStep()
    }

    private fun showStep() {
        maskContainer.removeAllViews()
        val states = highlightViews[step]
        val rootLocation = IntArray(2).also { root.getLocationInWindow(it) }
        for (state in states) {
            val target = state.targetView ?: continue
            val location = IntArray(2).also { target.getLocationInWindow(it) }
            val left = (location[0] - rootLocation[0]).toFloat()
            val top = (location[1] - rootLocation[1]).toFloat()
            state.bounds = RectF(left, top, left + target.width, top + target.height)
            state.shape?.updatePath(state.bounds)
            // previousIndex holds the tip's layout, laid below the target and moved by the offsets;
            // without one, a tip view set on the state (anchorView) is shown there instead.
            val tip = if (state.previousIndex != -1) {
                LayoutInflater.from(root.context).inflate(state.previousIndex, maskContainer, false)
            } else {
                state.anchorView?.also { (it.parent as? ViewGroup)?.removeView(it) }
            }
            if (tip != null) {
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.leftMargin = (state.bounds.left + state.offsetX).toInt() + state.padding.start - state.padding.end
                params.topMargin = (state.bounds.bottom + state.offsetY).toInt() + state.padding.top - state.padding.bottom
                maskContainer.addView(tip, params)
                state.anchorView = tip
                state.fadeAnimation?.let { tip.startAnimation(it) }
            }
        }
        maskContainer.shapes = states.mapNotNull { it.shape }
        maskContainer.invalidate()
    }

    fun dismiss() {
        if (!isShowing) return
        isShowing = false
        root.removeView(maskContainer)
        maskContainer.removeAllViews()
        step = -1
        onDismiss?.invoke()
    }
}
