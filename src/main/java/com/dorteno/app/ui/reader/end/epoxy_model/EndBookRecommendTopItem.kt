/*
 * FrameLayout card that shows one recommended book's cover, raised and in the accent color when
 * highlighted. Callers set endPageBook and sensorData and then call updateView. updateView reads
 * both, so it must not run before they are set. A tap hands sensorData to listener.
 */
package com.dorteno.app.ui.reader.end.epoxy_model

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dorteno.app.ui.home.ItemSensorData
import dmw.comicworld.app.R
import app.binding.CoverCardBinding as LayoutEndAdapterBinding
import app.model.BookInfo2

class EndBookRecommendTopItem(
    context: Context
) : FrameLayout(context, null, 0) {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    lateinit var endPageBook: BookInfo2
    var listener: ((ItemSensorData) -> Unit)? = null
    var visibleChangeListener: ((remove: Boolean, sensorData: ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((isVisible: Boolean, sensorData: ItemSensorData) -> Unit)? = null

    var highlighted: Boolean = false

    /**
     * The layout is inflated on first access, which also adds it to this view, and later accesses
     * reuse that same binding.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_end_adapter, this, false)
        addView(view)
        LayoutEndAdapterBinding.bind(view)
    }
    lateinit var sensorData: ItemSensorData
    fun updateView() {
        Glide.with(binding.cover)
            .load(endPageBook.cover?.vert)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover).into(binding.cover)
        // highlighted is read here only, so a change to it shows on the next updateView call.
        binding.cardView.cardElevation = if (highlighted) 10f else 0f
        binding.cardView.setCardBackgroundColor(
            if (highlighted) ContextCompat.getColor(binding.cardView.context, R.color.colorAccent)
            else ContextCompat.getColor(binding.cardView.context, R.color.white)
        )
        // listener is read when the tap happens, so a listener set after updateView still gets
        // taps.
        binding.root.setOnClickListener { listener?.invoke(sensorData) }
    }

}
