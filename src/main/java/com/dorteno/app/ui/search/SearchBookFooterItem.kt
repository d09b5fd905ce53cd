/*
 * Epoxy model for the search_more footer row that carries the query as bookName; the subclass
 * supplies the layout and a fluent setter, and the ModelCollector extension adds a configured
 * instance.
 */
package com.dorteno.app.ui.search

import android.graphics.Color
import app.binding.SearchMoreBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.ModelCollector
import dmw.comicworld.app.R
import com.dorteno.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder

abstract class SearchBookFooterItem : ViewBindingEpoxyModelWithHolder<SearchMoreBinding>() {
    @EpoxyAttribute
    lateinit var bookName: String

    /**
     * Each model instance has its own span, drawn black normally and in the pressed colour when
     * touched, with no underline.
     */
    private val clickSpan = TrackingClickableSpan(Color.BLACK, Color.parseColor("#AB52FF"), false)

    override fun SearchMoreBinding.bind() {
        val context = root.context
        val name = this@SearchBookFooterItem.bookName
    }
}

/** Epoxy's generated model for SearchBookFooterItem. */
class SearchBookFooterItem_ : SearchBookFooterItem() {
    override fun getDefaultLayout(): Int = R.layout.search_more

    fun bookName(bookName: String) = apply { this.bookName = bookName }
}

fun ModelCollector.searchBookFooterItem(modelInitializer: SearchBookFooterItem_.() -> Unit) {
    add(SearchBookFooterItem_().apply(modelInitializer))
}
