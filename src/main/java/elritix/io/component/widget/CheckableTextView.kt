/*
 * Implements Checkable by adding state_checked to its drawable state while checked, so state-list
 * drawables switch with it. toggle goes through setChecked.
 */
package elritix.io.component.widget

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.widget.Checkable

/**
 * A text that can be checked; its drawables show the checked state (state_checked).
 */
class CheckableTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs), Checkable {

    private var checked = false

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            // Makes onCreateDrawableState run again, so the state lists pick up the new value.
            refreshDrawableState()
        }
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // The extra slot is reserved for state_checked, which mergeDrawableStates writes into.
        val state = super.onCreateDrawableState(extraSpace + 1)
        if (checked) mergeDrawableStates(state, intArrayOf(android.R.attr.state_checked))
        return state
    }
}
