/*
 * Shows one book as a compact row with only cover, name, category and tag. bindData reads book,
 * and a click passes book and recommend to listener.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.dorteno.app.ui.home.ItemClickListener
import com.bumptech.glide.Glide
import com.dorteno.app.ui.home.ItemSensorData
import app.binding.StoreBookItemBinding2 as StoreBookItemBinding
import dmw.comicworld.app.R
import app.model.Book
import app.model.StoreRecommend
import image.CenterCropOptions

class BookListLiteItem(context: Context) : FrameLayout(context, null, 0) {

  /**
   * Inflated, attached and bound once, on the first bindData call.
   */
  private val binding by lazy {
    val view = LayoutInflater.from(context)
      .inflate(R.layout.store_item_book_list_lite, this, false)
    addView(view)
    StoreBookItemBinding.bind(view)
  }

  /**
   * Must be set before bindData, or the lateinit read throws.
   */
  lateinit var book: Book
  /**
   * Only read when the row is clicked.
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
    binding.category.text = book.categoryName
    binding.bookTag.text = book.tag
    // An empty tag hides the tag view, so rows without a tag show no empty badge.
    binding.bookTag.isVisible = book.tag.isNotEmpty()

    // Each bind replaces the click listener. A null listener makes clicks do nothing.
    setOnClickListener { listener?.onClick(book, recommend) }
  }
}
