/*
 * Sets dp spacing, converted to pixels, around RecyclerView items, and type chooses both the
 * layout and how target is cast. Type 0 spaces a row of a Recommend's books, type 1 a
 * GenreMoreFragment list, and any other value a TagBookListFragment list. The first item gets
 * extra space at its leading edge: the left for type 0, and the top for the lists when their
 * filter group is not visible. Each cast throws at runtime if target does not match the type.
 */
package com.dorteno.app.ui.bookdetail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.GenreListBinding
import app.binding.TagListBinding
import com.dorteno.app.ui.genre.more.GenreMoreFragment
import com.dorteno.app.ui.home.tag.TagBookListFragment
import app.model.Recommend
import app.vellerio.DensityUtils

class SpacingItemDecoration(
    private val target: Any,
    private val type: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (type) {
            0 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // A view without an adapter position gets RecyclerView.NO_POSITION (-1) and takes
                // the 14 dp branch.
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    outRect.left = DensityUtils.dpToPx(24f).toInt()
                } else {
                    outRect.left = DensityUtils.dpToPx(14f).toInt()
                }
                // Only the last book gets a right gap. With 5 books, position 4 gets 20 dp on the
                // right.
                if (position == (target as Recommend).books.size - 1) {
                    outRect.right = DensityUtils.dpToPx(20f).toInt()
                }
            }

            1 -> {
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    // The top gap applies only when filterGroup is gone or invisible. binding!!
                    // throws if the fragment's binding is null.
                    if (((target as GenreMoreFragment).binding!! as GenreListBinding).filterGroup.visibility != View.VISIBLE) {
                        outRect.top = DensityUtils.dpToPx(14f).toInt()
                    }
                }
                outRect.bottom = DensityUtils.dpToPx(14f).toInt()
                outRect.left = DensityUtils.dpToPx(20f).toInt()
                outRect.right = DensityUtils.dpToPx(20f).toInt()
            }

            else -> {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    // This follows the same rule as type 1, with 15 dp instead of 14 and the tag
                    // list's binding.
                    if (((target as TagBookListFragment).binding!! as TagListBinding).filterGroup.visibility != View.VISIBLE) {
                        outRect.top = DensityUtils.dpToPx(15f).toInt()
                    }
                }
                outRect.bottom = DensityUtils.dpToPx(15f).toInt()
                outRect.left = DensityUtils.dpToPx(20f).toInt()
                outRect.right = DensityUtils.dpToPx(20f).toInt()
            }
        }
    }
}
