/*
 * Shows one recommended book in a grid: cover, title and an optional reason line, with clicks and
 * visibility changes reported to callbacks. book, recommend and sensorData are lateinit and must
 * be set before bindView, clicks or visibility events, since each of these paths reads them.
 * Clicks go to listener with all three values, and dispatchVisibilityEvent maps integer event
 * codes onto the two visibility callbacks, each given sensorData.
 */
package com.dorteno.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.dorteno.app.ui.home.ItemSensorData
import app.binding.BookAddItemBinding
import dmw.comicworld.app.R
import image.CenterCropOptions
import java.util.Objects
import listener.FullVisibleChangeListener
import app.model.Book
import app.model.Recommend

class DetailRecommendBookItem(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_book_detail_grid, this, false)
        addView(view)
        BookAddItemBinding.bind(view)
    }

    lateinit var book: Book
    lateinit var recommend: Recommend

    var listener: FullVisibleChangeListener? = null

    fun logIdentity() {
        // Values are only evaluated; nothing is logged.
        val root: ConstraintLayout = binding.rootView
        System.identityHashCode(this)
        Objects.toString(root)
    }

    /**
     * Codes 0 to 2 and any unlisted code invoke no callback; the callbacks are read at dispatch
     * time, so ones assigned later still apply.
     */
    fun dispatchVisibilityEvent(eventType: Int) {
        // 3/4 report full visibility changes, 5/6 partial visibility changes.
        when (eventType) {
            0 -> {
                Objects.toString(rootView)
            }
            1 -> {
                Objects.toString(binding.root)
            }
            2 -> {
                Objects.toString(binding.root)
            }
            3 -> {
                fullVisibleChangeListener?.invoke(false, sensorData)
                Objects.toString(binding.root)
            }
            4 -> {
                fullVisibleChangeListener?.invoke(true, sensorData)
                Objects.toString(binding.root)
            }
            5 -> {
                visibleChangeListener?.invoke(true, sensorData)
                Objects.toString(binding.root)
            }
            6 -> {
                visibleChangeListener?.invoke(false, sensorData)
                Objects.toString(binding.root)
            }
            else -> {
            }
        }
    }

    fun bindView() {
        // A null cover becomes an empty string; a failed load shows default_cover, and
        // place_holder_cover stays until the image arrives.
        Glide.with(binding.coverImage).load(book.cover?.vert ?: "")
                .error(R.drawable.default_cover)
                .placeholder(R.drawable.place_holder_cover)
                .apply(CenterCropOptions.create()).into(binding.coverImage)

        binding.nameText.text = book.title
        binding.bookAddText.text = book.addText
        // The reason line is gone when addText is empty.
        binding.bookAddText.isVisible = book.addText.isNotEmpty()

        // The lambda reads listener and sensorData on each click, so values reassigned after
        // binding are used.
        binding.root.setOnClickListener { listener?.invoke(book, recommend, sensorData) }
    }

    lateinit var sensorData: ItemSensorData

    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    companion object {
        const val NO_VALUE = 0
    }
}

/** The line under the title that tells why the book is recommended. */
private val BookAddItemBinding.bookAddText get() = addText
