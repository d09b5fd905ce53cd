/*
 * Binds books into a quick-adapter list row for the check-in success dialog. Each row shows the
 * name, a Glide-loaded cover, an optional tag, an optional score and the category. Placeholder and
 * error images cover a cover that is slow or fails to load.
 */
package com.dorteno.app.ui.rewards.dialog

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dmw.comicworld.app.R
import app.model.Book

class CheckInSuccessDialogAdapter(layoutResId: Int, data: MutableList<Book>) :
  BaseQuickAdapter<Book, BaseViewHolder>(layoutResId, data) {
  
  override fun convert(holder: BaseViewHolder, item: Book) {
    holder.setText(R.id.book_item_name, item.name)
    // A null cover or vertical cover loads an empty string, so the request gets no usable address.
    Glide.with(holder.itemView)
      .load(item.cover?.vert ?: "")
      .placeholder(R.drawable.placeholder_gray)
      .error(R.drawable.default_cover)
      .into(holder.getView<ImageView>(R.id.book_item_cover))
    val bookTag = item.tag
    // The tag view is hidden when the tag is an empty string.
    holder.setText(R.id.book_tag, bookTag).setGone(
      R.id.book_tag,
      bookTag.isEmpty()
    )
    val score = item.score
    // A score of zero or below hides the view; otherwise it is rounded to one decimal in the
    // default locale, so 8.76 shows as "8.8".
    holder.setGone(R.id.book_score, score <= 0f).setText(
      R.id.book_score,
      "%.1f".format(score)
    ).setText(R.id.book_item_book_category, item.category)
  }
}
