package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A flow of equal cells: every child sits centred in a cell as wide as the widest child.
 */
open class GridFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FlowLayout(context, attrs) {
    override fun cellWidth(child: View): Int {
        var widest = 0
        for (i in 0 until childCount) {
            widest = maxOf(widest, getChildAt(i).measuredWidth)
        }
        return widest
    }
}
