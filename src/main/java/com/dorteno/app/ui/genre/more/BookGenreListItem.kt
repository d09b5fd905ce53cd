/*
 * Shows one book row in an Epoxy list. After the book and sensorData props are set, bindBook fills
 * the layout with the cover, name, intro, score, a completion badge and tag chips, and wires
 * clicks to listener and flItemClick. onEvent forwards two visibility events to
 * visibleChangeListener together with sensorData. Tag TextViews are kept in recycledViews so that
 * rebinding reuses them.
 */
package com.dorteno.app.ui.genre.more

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.OnVisibilityStateChanged
import com.bumptech.glide.Glide
import com.dorteno.app.ui.home.ItemSensorData
import com.dorteno.app.widgets.LineLimitFlowLayout
import app.binding.BookItemBinding
import dmw.comicworld.app.R
import app.model.SearchBook
import image.CenterCropOptions

@ModelView(autoLayout = ModelView.Size.WRAP_WIDTH_WRAP_HEIGHT)
class BookGenreListItem(context: Context) : FrameLayout(context, null, 0) {

    @set:CallbackProp
    var listener: ((SearchBook) -> Unit)? = null

    @set:CallbackProp
    var flItemClick:((String)-> Unit)? = null

    @set:CallbackProp
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    @set:ModelProp
    lateinit var book: SearchBook

    @set:ModelProp
    lateinit var sensorData: ItemSensorData

    // Tag views taken off the flow layout, reused on the next bind
    private val recycledViews = ArrayDeque<View>()

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so the first read of
     * binding from any method puts the single child layout into this FrameLayout.
     */
    private val binding: BookItemBinding by lazy {
        val inflater = LayoutInflater.from(context)
        val binding = BookItemBinding.bind(
            inflater.inflate(R.layout.item_genre_book, this, false).also {
                this.addView(it)
            }
        )

        binding
    }

    fun logBindingRoot() {
        // Touches the lazy binding so the layout is inflated
        val root = binding.root
        System.identityHashCode(this)
        root.toString()
    }

    // event is one of Epoxy's visibility state values
    @OnVisibilityStateChanged
    fun onEvent(event: Int){
        // Only events 5 and 6 reach visibleChangeListener, as true and false with the current
        // sensorData, so sensorData must be set by then; the other branches just touch the view or
        // binding.
        when(event){
            0 -> {
                rootView.toString()
            }
            1 -> {
                binding.root.toString()
            }
            2 -> {
                binding.root.toString()
            }
            3 -> {
                binding.root.toString()
            }
            4 -> {
                binding.root.toString()
            }
            5 -> {
                visibleChangeListener?.invoke(true, sensorData)
                binding.root.toString()
            }
            6 -> {
                visibleChangeListener?.invoke(false, sensorData)
                binding.root.toString()
            }
        }
    }


    @AfterPropsSet
    fun bindBook() {
        Glide.with(binding.genreItemBookCover)
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .apply(CenterCropOptions.create())
            .into(binding.genreItemBookCover)

        binding.genreItemBookName.text = book.name
        binding.genreItemBookDesc.text = book.intro.trim()
        // The score text is set even when hidden, and it uses the default locale, so 4.56 shows as
        // 4.6 or 4,6 depending on it.
        binding.bookScore.isVisible = book.score > 0
        binding.bookScore.text = "%.1f".format(book.score)

        // Any status other than 2 clears the text and background, so a reused view keeps no badge
        // from a previous book.
        binding.searchItemBookState.text = if (book.status == 2) context.resources.getString(R.string.ranking_compelete) else ""
        binding.searchItemBookState.setBackgroundResource(if (book.status == 2) R.drawable.bg_btn_solid_4d000_6 else android.R.color.transparent)

        val fl: LineLimitFlowLayout = binding.searchItemBookFl

        if (!book.tags.isBlank()) {
            fl.isVisible = true
            book.let {
                it.tags.split(",")
            }
                .let { tags ->
                    recycledViews.addAll(fl.children)
                    // Current chips are queued for reuse before being removed; chips not needed
                    // this time stay queued for later binds.
                    fl.removeAllViews()
                    tags.forEach { tag ->
                        if (tag.isNotBlank()) {
                            // This is checked before adding, so at most five chips are shown. For
                            // tags "a, ,b" the blank middle entry is skipped and " b" keeps its
                            // leading space.
                            if (fl.childCount <= 4) {
                                val child = recycledViews.removeFirstOrNull() as TextView?
                                    ?: LayoutInflater.from(context)
                                        .inflate(R.layout.ranking_item_book_tab, fl, false) as TextView
                                child.text = tag
                                fl.addView(child)
                                child.setOnClickListener {
                                    flItemClick?.invoke(tag)
                                }
                            }
                        }
                    }
                }
        } else {
            fl.isVisible = false
        }


        // This is set on every bind, so a click reports the book of the latest bind.
        setOnClickListener { listener?.invoke(book) }
    }

}
