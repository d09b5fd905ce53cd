/*
 * Epoxy model for one search result row: it shows the book's name with every match of the query's
 * alphanumeric words coloured, and passes the bound book to the click action when the row is
 * tapped. The subclass supplies the layout and fluent setters. The ModelCollector extension builds
 * an instance, runs the initializer on it and adds it.
 */
package com.dorteno.app.ui.search

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.binding.SearchBookItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.ModelCollector
import dmw.comicworld.app.R
import com.dorteno.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.model.SearchBook
import java.util.regex.Pattern

abstract class SearchBookByNameItem : ViewBindingEpoxyModelWithHolder<SearchBookItemBinding>() {
    @EpoxyAttribute
    lateinit var book: SearchBook

    /**
     * Holds the search query to highlight, not the title shown; the title comes from book.name.
     */
    @EpoxyAttribute
    lateinit var bookName: String

    @EpoxyAttribute
    var clickAction: ((SearchBook) -> Unit)? = null

    override fun SearchBookItemBinding.bind() {
        val keyWords = this@SearchBookByNameItem.bookName.trim()
        val name = book.name
        val builder = SpannableStringBuilder(name)
        // Joins the alphanumeric words of the query into an alternation, e.g. "(foo|bar)"
        val words = Regex("[^0-9a-zA-Z]").split(keyWords, 0)
        val size = words.size
        val pattern = StringBuilder("(")
        // Splitting on every non-alphanumeric character leaves only letters and digits, so the
        // words need no regex escaping; empty pieces from adjacent separators are dropped.
        words.forEachIndexed { index, word ->
            if (word.isNotEmpty() && word.isNotBlank()) {
                pattern.append(word)
                if (index < size - 1) {
                    pattern.append("|")
                }
            }
        }
        // Matching ignores case, so the query "dragon" colours "Dragon" in the title; each find()
        // moves to the next non-overlapping match, and each match gets its own span.
        val matcher = Pattern.compile(pattern.append(")").toString(), Pattern.CASE_INSENSITIVE).matcher(name)
        while (matcher.find()) {
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF4D6A")),
                matcher.start(),
                matcher.end(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // The binding's name view gets the span-coloured title.
        searchItemBookName.text = builder
        // The lambda reads clickAction at tap time, so a null action makes the tap do nothing.
        root.setOnClickListener {
            clickAction?.invoke(book)
        }
    }
}

/** Epoxy's generated model for SearchBookByNameItem. */
class SearchBookByNameItem_ : SearchBookByNameItem() {
    override fun getDefaultLayout(): Int = R.layout.search_book_item

    fun book(book: SearchBook) = apply { this.book = book }

    fun bookName(bookName: String) = apply { this.bookName = bookName }

    fun clickAction(clickAction: ((SearchBook) -> Unit)?) = apply { this.clickAction = clickAction }
}

/**
 * The initializer must set book and bookName, because bind reads both lateinit fields and throws
 * if either is unset.
 */
fun ModelCollector.searchBookByNameItem(modelInitializer: SearchBookByNameItem_.() -> Unit) {
    add(SearchBookByNameItem_().apply(modelInitializer))
}
