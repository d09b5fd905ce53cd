package group.deny.highlight

import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.highlight.HighlightState

/**
 * A guide over a screen that dims it and cuts out the views it points at. Built on an activity or
 * fragment (over its window) or on a view group; steps are added before [show].
 */
class Highlight(root: ViewGroup) {
    constructor(activity: Activity) : this(activity.window.decorView as ViewGroup)
    constructor(fragment: Fragment) : this(fragment.requireActivity())

    val impl = HighlightImpl(root)
    val maskContainer: MaskContainer get() = impl.maskContainer
    val highlightViews: MutableList<List<HighlightState>> get() = impl.highlightViews
    val isShowing: Boolean get() = impl.isShowing
    var onDismiss: (() -> Unit)?
        get() = impl.onDismiss
        set(value) {
            impl.onDismiss = value
        }

    /** Adds one step highlighting the state [block] builds; ignored while showing. */
    fun addHighlight(block: () -> HighlightState): Highlight {
        if (!impl.isShowing) impl.highlightViews.add(listOf(block()))
        return this
    }

    /** false dims the screen without cutting out the targets. */
    fun enableHighlight(enable: Boolean): Highlight {
        impl.maskContainer.enableHighlight = enable
        return this
    }

    /** true lets the back key dismiss the guide instead of reaching the screen. */
    fun interceptBackPressed(intercept: Boolean): Highlight {
        impl.maskContainer.interceptBackPressed = intercept
        return this
    }

    fun show() = impl.show()

    /** Shows the guide (the popups built through MultiDelegate end with this, never [show]); measures it again while it shows. */
    fun refresh() = if (impl.isShowing) impl.refresh() else impl.show()

    fun dismiss() = impl.dismiss()
}
