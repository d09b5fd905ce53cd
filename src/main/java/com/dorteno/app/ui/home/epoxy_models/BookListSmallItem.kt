/*
 * Shows one book as a small list row. bindData fills cover, name, description, category, tag and
 * score, and a click sends book and recommend to listener. It binds its layout through the same
 * binding class as BookListItem, so both layouts are read through one set of view fields.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.dorteno.app.ui.home.ItemClickListener
import com.bumptech.glide.Glide
import com.dorteno.app.ui.home.ItemSensorData
import app.binding.BookItemBinding3 as StoreItemBookListSmallBinding
import dmw.comicworld.app.R
import app.model.Book
import app.model.StoreRecommend
import image.CenterCropOptions

class BookListSmallItem(context: Context) : FrameLayout(context, null, 0) {

  /**
   * Built during the first bindData call. The small layout is inflated with this view as parent
   * for its params, then added as a child and bound.
   */
  private val binding by lazy {
    val view = LayoutInflater.from(context)
      .inflate(R.layout.store_item_book_list_small, this, false)
    addView(view)
    StoreItemBookListSmallBinding.bind(view)
  }

  /**
   * bindData reads this first, so it must be set before binding.
   */
  lateinit var book: Book
  /**
   * Only the click handler reads this.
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
    // Scores of 0 or less hide the badge. A score of 4.25 would show as "4.3" with one decimal in
    // the default locale.
    binding.bookScore.isVisible = book.score > DEFAULT_VALUE
    binding.bookScore.text = String.format("%.1f", book.score)
    binding.bookTag.isVisible = book.tag.isNotEmpty()

    // Rebinding swaps the click listener, and with no listener a tap is ignored.
    setOnClickListener { listener?.onClick(book, recommend) }
  }

  companion object {
    private const val DEFAULT_VALUE = 0
  }
}
