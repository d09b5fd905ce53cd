/*
 * Handles taps on a row of sort-option text views: the tapped option sets the fragment's sort type
 * and label, resets paging and reloads comments, while every option is recolored and the popup
 * highlight dismissed.
 */
package com.dorteno.app.ui.comment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import databinding.CommentFragmentBinding
import dmw.comicworld.app.R

class CommentSortClickListener(
  val container: LinearLayout,
  val items: ArrayList<*>,
  val fragment: CommentFragment,
  val targetView: LinearLayout
) : View.OnClickListener {

  override fun onClick(view: View?) {
    container.children.forEachIndexed { index, child ->
      val textView = child as TextView
      // Only the tapped child with a matching entry in items triggers a reload; extra children are
      // just recolored.
      if (view == textView && index < items.size) {
        // 1 sorts by likes, 0 by time
        fragment.sortType = if (index == 0) 1 else 0
        (fragment.binding!! as CommentFragmentBinding).sortRightLayout.text =
          targetView.resources.getString(if (fragment.sortType == 1) R.string.comment_liked else R.string.comment_latest)
        fragment.scrollToTop = true
        val viewModel = fragment.viewModel
        val sortType = fragment.sortType
        // Offset returns to 0 so the reload starts from the first page under the new order.
        viewModel.offset = 0
        viewModel.sortType = sortType
        viewModel.getAllComments()
      }
      // Runs for every child, so untapped options get the unselected color.
      textView.setTextColor(fragment.getSortColor(view == textView))
      fragment.mPopWindow.dismissHighlight()
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
  }
}
