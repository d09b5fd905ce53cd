/*
 * Shows one book as a card with its cover, name, a heading line and an add-to-library button,
 * sending taps on the button or the card to listener. The caller sets book, sensorData, inLib,
 * title and optionally recommend, then calls bindData. The layout is inflated and added only on
 * the first access to binding, so the view stays empty until bindData runs. book and sensorData
 * are lateinit, so calling bindData before both are set throws.
 */
package com.dorteno.app.ui.library.dialog

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dorteno.app.ui.home.ItemSensorData
import app.binding.BookCardBinding
import dmw.comicworld.app.R
import app.model.Book
import app.model.Recommend

class DialogSixItem(context: Context) :
    FrameLayout(context, null, 0) {

    /**
     * The layout is inflated with attachToRoot false and then added by hand in also, so the card
     * becomes this frame's only child exactly once, on the first read of binding.
     */
    private val binding by lazy {
        BookCardBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.item_user_action_dialog_book, this, false)
                .also { addView(it) }
        )
    }

    /** Told of a tap on the add-to-library button or on the card, with the view tapped. */
    var listener: ((View, Book, Recommend?, ItemSensorData) -> Unit)? = null
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean?, String?, String?) -> Unit)? = null

    /**
     * Must be assigned before bindData; it supplies the name and cover URL and is passed to
     * listener on each tap.
     */
    lateinit var book: Book
    var recommend: Recommend? = null
    var inLib = false
    lateinit var sensorData: ItemSensorData
    var title: String = ""

    fun bindData() {
        binding.title.setText(title)
        binding.name.text = book.title
        binding.addLibraryButton.setText(
            context.getString(if (inLib) R.string.reader_setting_added else R.string.reader_setting_add_library)
        )
        // When the book is already in the library the button shows the added text and is disabled,
        // so only a card tap reaches listener.
        binding.addLibraryButton.setEnabled(!inLib)
        binding.addLibraryButton.setOnClickListener {
            listener?.invoke(it, book, recommend, sensorData)
        }
        binding.root.setOnClickListener {
            listener?.invoke(it, book, recommend, sensorData)
        }
        // Shows the placeholder drawable while loading and the default cover if the load fails,
        // cross-fading in the result.
        Glide.with(binding.cover)
            .load(book.cover?.vert ?: "")
            .apply(
                RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.cover)
    }
}
