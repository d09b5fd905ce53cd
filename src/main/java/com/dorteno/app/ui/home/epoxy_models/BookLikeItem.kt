/*
 * Shows one book row with cover, title, intro and up to three clickable tag views. The caller sets
 * book and sensorData, assigns listener and tagListener, then calls bind. On each bind the old tag
 * views move into queue and are reused before any new one is inflated, so rebinding a recycled row
 * mostly avoids fresh inflation.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import com.bumptech.glide.Glide
import com.dorteno.app.ui.home.ItemSensorData
import dmw.comicworld.app.R
import app.binding.StoreBookItemBinding as StoreItemBookLikeBinding
import app.model.Book
import image.CenterCropOptions

class BookLikeItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE
) : FrameLayout(context, attrs, defStyleAttr) {
    lateinit var book: Book
    lateinit var sensorData: ItemSensorData

    var listener: ((book: Book, sensorData: ItemSensorData) -> Unit)? = null
    var tagListener: ((tag: String) -> Unit)? = null
    var visibleChangeListener: ((visible: Boolean, sensorData: ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((visible: Boolean, sensorData: ItemSensorData) -> Unit)? = null

    // Recycled tag views, reused across binds
    private val queue = ArrayDeque<View>()
    private val binding by lazy {
        StoreItemBookLikeBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.store_item_book_like, this, false)
        ).also {
            addView(it.root)
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }

    fun bind() {
        Glide.with(binding.storeItemBookCover)
            .load(book.coverWeb?.vert.orEmpty())
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .apply(CenterCropOptions.create())
            .into(binding.storeItemBookCover)
        binding.storeItemBookName.text = book.title
        binding.storeItemBookDesc.text = book.intro
        // When tags are blank the container is only hidden; its old children stay in place.
        if (book.tags.isBlank().not()) {
            binding.rankingItemBookFl.visibility = View.VISIBLE
            // Moving the children into queue before removeAllViews lets the loop below take them
            // back instead of inflating new ones.
            queue.addAll(binding.rankingItemBookFl.children)
            binding.rankingItemBookFl.removeAllViews()
            // Pieces are split on commas; blank pieces are skipped and childCount <= 2 caps the
            // row at three. Example: "a,,b,c,d" adds a, b and c, skipping the empty piece and d.
            book.tags.split(",").forEachIndexed { index, s ->
                if (s.isNotBlank() && binding.rankingItemBookFl.childCount <= 2) {
                    // Queued views not reused here stay in queue for later binds.
                    val textView =
                        (queue.removeFirstOrNull() as TextView? ?: LayoutInflater.from(context).inflate(
                            R.layout.ranking_item_book_tab,
                            binding.rankingItemBookFl,
                            false
                        ) as TextView)
                    textView.text = s
                    textView.setOnClickListener {
                        // Each view's lambda captures its own piece s, so a tap reports that tag's
                        // text.
                        tagListener?.let { it1 -> it1(s) }
                    }
                    binding.rankingItemBookFl.addView(textView)
                }
            }
        } else binding.rankingItemBookFl.visibility = View.GONE

        // The click is set on the binding's root, not on this view.
        binding.root.setOnClickListener {
            listener?.invoke(book, sensorData)
        }
    }
}
