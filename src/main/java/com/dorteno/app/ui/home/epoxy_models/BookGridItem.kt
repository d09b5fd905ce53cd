/*
 * Shows one book as a grid cell. The caller sets book, recommend and sensorData, assigns listener,
 * then calls bind, which loads the cover, fills the title and score tag, and wires the click. The
 * binding is first read inside bind, so the layout is inflated and attached only once bind runs.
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

class BookGridItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Must be set before bind, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var book: Book
    lateinit var recommend: StoreRecommend
    lateinit var sensorData: ItemSensorData

    var listener: ItemClickListener? = null
    var visibleChangeListener: ((visible: Boolean, sensorData: ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((visible: Boolean, sensorData: ItemSensorData) -> Unit)? = null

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
        // The score tag is hidden when scoreFormat is empty, so no blank label shows.
        binding.bookTag.isVisible = book.scoreFormat.isNotEmpty()

        // The lambda reads book and sensorData when tapped, so it reports the values set at that
        // moment, not at bind time.
        setOnClickListener {
            listener?.invoke(book, sensorData)
        }
    }
}
