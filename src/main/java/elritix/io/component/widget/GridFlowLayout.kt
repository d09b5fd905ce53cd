package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * A flow of equal cells: every child sits centred in a cell as wide as the widest child. A tap on a
 * child goes to the item click listener with the child's position.
 */
open class GridFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FlowLayout(context, attrs) {
    private var itemClickListener: OnItemClickListener? = null

    fun setItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
        for (i in 0 until childCount) {
            listenTo(getChildAt(i))
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        if (itemClickListener != null) {
            listenTo(child)
        }
    }

    /** A tap on the child goes to the item click listener with the child's position. */
    private fun listenTo(child: View) {
        child.setOnClickListener { itemClickListener?.onItemClick(this, child, indexOfChild(child)) }
    }

    interface OnItemClickListener {
        fun onItemClick(parent: View, view: View, position: Int)
    }

    override fun cellWidth(child: View): Int {
        var widest = 0
        for (i in 0 until childCount) {
            widest = maxOf(widest, getChildAt(i).measuredWidth)
        }
        return widest
    }
}
