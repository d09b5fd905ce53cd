/*
 * Shows one book as a grid cell, using the same store_item_book_grid layout and binding as the
 * larger grid item. The caller sets book, recommend and sensorData, assigns listener, then calls
 * bind to load the cover, fill the title and score tag, and wire the click.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.dorteno.app.ui.home.ItemSensorData
import dmw.comicworld.app.R
import app.binding.StoreBookItem as StoreItemBookGridBinding
import com.dorteno.app.ui.home.ItemClickListener
import app.model.Book
import app.model.StoreRecommend
import image.CenterCropOptions

class BookGridSmallItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE
) : FrameLayout(context, attrs, defStyleAttr) {
    lateinit var book: Book
    lateinit var recommend: StoreRecommend
    lateinit var sensorData: ItemSensorData

    var listener: ItemClickListener? = null
    var visibleChangeListener: ((visible: Boolean, sensorData: ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((visible: Boolean, sensorData: ItemSensorData) -> Unit)? = null

    /**
     * Inflated with attachToRoot false and then added by hand, so the root is attached exactly
     * once, on the first read inside bind.
     */
    private val binding by lazy {
        StoreItemBookGridBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.store_item_book_grid, this, false)
        ).also {
            addView(it.root)
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }

    fun bind() {
        Glide.with(binding.bookCover)
            .load(book.coverWeb?.vert.orEmpty())
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .apply(CenterCropOptions.create())
            .into(binding.bookCover)
        binding.bookName.text = book.title
        binding.bookTag.text = book.scoreFormat
        // An empty scoreFormat hides the tag.
        binding.bookTag.isVisible = book.scoreFormat.isNotEmpty()

        setOnClickListener {
            // With no listener set, a tap does nothing.
            listener?.invoke(book, sensorData)
        }
    }
}
