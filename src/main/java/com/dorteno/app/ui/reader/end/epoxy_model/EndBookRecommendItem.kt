/*
 * Epoxy model for one recommended book, showing its name, category, star rating and vertical
 * cover. When the book has chapters, it also shows a preview of the first one. Each bind sets
 * every field it shows and hides the chapter block when there is none.
 */
package com.dorteno.app.ui.reader.end.epoxy_model

import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dorteno.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import dmw.comicworld.app.R
import app.binding.RecommendBookBinding
import app.model.BookInfo2

@EpoxyModelClass(layout = R.layout.recommend_book)
abstract class EndBookRecommendItem : ViewBindingEpoxyModelWithHolder<RecommendBookBinding>() {

    @EpoxyAttribute lateinit var book: BookInfo2

    override fun RecommendBookBinding.bind() {
        name.apply {
            text = book.name
            // The book id is kept as the name view's tag, so it can be read back from the view.
            tag = book.id
        }
        category.text = book.category
        rating.rating = book.rating.toFloat()
        Glide.with(cover)
            .load(book.cover?.vert.orEmpty())
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(cover)

        // Only the first chapter is shown, and chapters[0] is read only after this check, so an
        // empty list never reaches it.
        if (book.chapters.isNotEmpty()) {
            chapterLayout.isVisible = true
            chapterTitle.text = book.chapters[0].title
            // Empty content clears chapterContent, so it never keeps text from an earlier
            // bind of this view.
            if (book.chapters[0].content.isNotEmpty())
                chapterContent.text = book.chapters[0].content
            else
                chapterContent.text = ""
        } else {
            chapterLayout.isVisible = false
        }
    }
}
