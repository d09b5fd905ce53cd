/*
 * Shows one recommended book as a self-contained view: the name goes into a text view and the
 * vertical cover is loaded with Glide, with a placeholder while loading, an error image and a
 * center crop. Callers must assign the lateinit book and recommend before calling bind(), or
 * bind() throws. A tap passes both to listener.
 */
package com.dorteno.app.ui.library

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.BookItemBinding2 as ItemLibraryRecommendBinding
import image.CenterCropOptions
import util.FunctionInvoker
import listener.FullVisibleChangeListener
import app.model.Book
import app.model.Recommend
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dorteno.app.ui.home.ItemSensorData
import dmw.comicworld.app.R

class LibraryRecommendItem(context: Context) : FrameLayout(context, null, 0) {

    companion object {
        const val INITIAL_VALUE = 0
    }

    lateinit var book: Book
    lateinit var recommend: Recommend
    lateinit var sensorData: ItemSensorData

    var listener: ((Book, Recommend) -> Unit)? = null
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: FullVisibleChangeListener? = null

    /**
     * Touching binding the first time inflates the layout without attaching it, then adds it as
     * the only child. Later reads reuse the same child, so bind() can be called again without
     * stacking layouts.
     */
    private val binding by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.item_library_recommend, this, false)
            .let { addView(it); ItemLibraryRecommendBinding.bind(it) }
    }

    fun bind() {
        binding.name.text = book.name
        Glide.with(binding.cover).load(book.cover?.vert.orEmpty())
            .apply(
                (FunctionInvoker.placeholder(R.drawable.place_holder_cover) as RequestOptions).run {
                    error(R.drawable.default_cover)
                }
            )
            .apply(CenterCropOptions.create()).into(binding.cover)
        // listener is read when the tap happens, not when bind() runs, so it can be assigned or
        // replaced after binding.
        setOnClickListener { listener?.invoke(book, recommend) }
    }

}
