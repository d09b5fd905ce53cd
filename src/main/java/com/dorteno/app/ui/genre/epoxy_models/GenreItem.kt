/*
 * Custom view for one genre tile. It inflates its layout on first use. Calling bind() loads the
 * genre image twice: once sharp into the foreground and once, scaled down and transformed, into
 * the background. It then sets the title and the click handler.
 */
package com.dorteno.app.ui.genre.epoxy_models

import image.CenterCropOptions
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import app.binding.GenreItemBinding
import dmw.comicworld.app.R
import app.storage.BoxBlurTransformation
import app.model.Genre
import app.state.DimOverlayTransformation
import image.TransformationOptions

class GenreItem(context: Context) : FrameLayout(context, null, DEFAULT_VALUE) {
    /**
     * Lazy, so the layout is inflated and attached only when bind() first touches the binding.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_genre, this, false)
        addView(view)
        GenreItemBinding.bind(view)
    }

    /**
     * Must be assigned before bind(), or the lateinit read throws.
     */
    lateinit var genre: Genre
    var listener: ((Genre) -> Unit)? = null
    var realPos = 0

    fun bind() {
        Glide.with(binding.genreImg).load(genre.image).error(R.drawable.place_holder_cover)
            .placeholder(R.drawable.place_holder_cover)
            .apply(CenterCropOptions.create()).into(binding.genreImg)

        // Second load of the same image, overridden to 90 by 120 pixels before the blur and dim
        // transformations, for the background.
        val request = Glide.with(this).load(genre.image).override(90, 120)
        val transition = TransformationOptions()
        transition.transformation = BoxBlurTransformation(25)
        val options = request.apply(transition)
            .error(R.color.color_DCDCDE)
            .placeholder(R.color.color_DCDCDE)
        val applicationContext = context.applicationContext
        val transformation = DimOverlayTransformation()
        transformation.context = applicationContext.applicationContext
        options.transform(transformation).into(binding.bgGenreItem)
        binding.genreTitle.text = genre.name
        // The listener is read when a click happens, not when bind() runs, so it may be set or
        // changed after bind().
        setOnClickListener { listener?.invoke(genre) }
    }

    companion object {
        /**
         * Passed as defStyleAttr; zero means no default style attribute is applied.
         */
        private const val DEFAULT_VALUE = 0
    }
}
