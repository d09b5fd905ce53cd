/*
 * setIcon puts a drawable at the text's left at its intrinsic size and clears the other sides;
 * passing 0 removes the icon.
 */
package elritix.io.component.widget

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet

/**
 * A text with an icon before it.
 */
class IconTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun setIcon(resId: Int) {
        setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
    }
}
