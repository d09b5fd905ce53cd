/*
 * Shows one book as a list row. bindData fills the cover, name, description, category, tag and
 * score from book, and makes a click on the row report the book and its recommend section to
 * listener.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.dorteno.app.ui.home.ItemClickListener
import com.bumptech.glide.Glide
import com.dorteno.app.ui.home.ItemSensorData
import app.binding.BookItemBinding3 as StoreItemBookListBinding
import dmw.comicworld.app.R
import app.model.Book
import app.model.StoreRecommend
import image.CenterCropOptions

class BookListItem(context: Context) : FrameLayout(context, null, 0) {

  /**
   * The layout is built on first use, which is the first bindData call. It is inflated against
   * this view so it gets frame layout params, then added as a child once and bound.
   */
  private val binding by lazy {
    val view = LayoutInflater.from(context)
      .inflate(R.layout.store_item_book_list, this, false)
    addView(view)
    StoreItemBookListBinding.bind(view)
  }

  /**
   * Must be set before bindData, or the lateinit read throws.
   */
  lateinit var book: Book
  /**
   * Read only when the row is clicked, so it must be set by then.
   */
  lateinit var recommend: StoreRecommend
  lateinit var sensorData: ItemSensorData
  var listener: ItemClickListener? = null

  var visibleChangeListener: ((visible: Boolean, data: ItemSensorData) -> Unit)? = null
  var fullVisibleChangeListener: ((boolean: Boolean, data: ItemSensorData) -> Unit)? = null

  fun bindData() {
    Glide.with(binding.cover)
      .load(book.cover?.vert.orEmpty())
      .error(R.drawable.default_cover)
      .placeholder(R.drawable.place_holder_cover)
      .apply(CenterCropOptions.create())
      .into(binding.cover)
    binding.name.text = book.name
    binding.desc.text = book.desc
    binding.categoryName.text = book.categoryName
    binding.bookTag.text = book.tag
    // A score of 0 or below hides the badge, although its text is still set.
    binding.bookScore.isVisible = book.score > DEFAULT_VALUE
    // One decimal in the default locale, so 7.46 shows "7.5" and 8 shows "8.0".
    binding.bookScore.text = String.format("%.1f", book.score)
    binding.bookTag.isVisible = book.tag.isNotEmpty()

    // Each bind replaces the earlier click listener. While listener is null, a click does nothing.
    setOnClickListener { listener?.onClick(book, recommend) }
  }

  companion object {
    private const val DEFAULT_VALUE = 0
  }
}
