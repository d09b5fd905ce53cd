package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.internal.MarginOffset
import util.Dimens

/**
 * Gives every item of a list the same space on each side, in dp as [spacing] holds it.
 */
class SpacingDecoration(private val spacing: MarginOffset) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val rtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val start = Dimens.dp(spacing.start)
        val end = Dimens.dp(spacing.end)
        outRect.set(if (rtl) end else start, Dimens.dp(spacing.top), if (rtl) start else end, Dimens.dp(spacing.bottom))
    }
}
