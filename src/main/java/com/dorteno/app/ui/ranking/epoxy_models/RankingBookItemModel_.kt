/*
 * Binds one ranking book row built in code. Setters record values through onMutation, and addTo
 * requires a rankingBook. bind pushes the book, its place and two listeners into the view, then
 * handlePostBind has the view render through bindBook. Visibility changes reach
 * bookItemVisibleChangeListener, and equals and hashCode let Epoxy's diffing decide whether a row
 * must be rebound.
 */
package com.dorteno.app.ui.ranking.epoxy_models

import android.view.ViewGroup
import app.model.RankingBook
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.ModelCollector
import com.airbnb.epoxy.VisibilityState

/**
 * Epoxy's generated model for a ranking book row [BookRankingNewItem], built in code: rankingBook
 * is required, position is the book's place in the ranking, itemClickedListener gets the tapped
 * book and its place, rankingTagListener a tapped tag, and bookItemVisibleChangeListener is told
 * when the row becomes fully visible and when it stops being so.
 */
class RankingBookItemModel_ : EpoxyModel<BookRankingNewItem>(), GeneratedModel<BookRankingNewItem> {
    var rankingBook: RankingBook? = null
    var position: Int = 0
    var itemClickedListener: ((RankingBook, Int) -> Unit)? = null
    var rankingTagListener: ((String) -> Unit)? = null
    var bookItemVisibleChangeListener: ((RankingBook?, Boolean?, Int?) -> Unit)? = null

    /**
     * Each setter calls onMutation before changing a value, so Epoxy can catch an edit made after
     * the model was added.
     */
    fun rankingBook(rankingBook: RankingBook) = apply { onMutation(); this.rankingBook = rankingBook }

    fun position(position: Int) = apply { onMutation(); this.position = position }

    fun itemClickedListener(itemClickedListener: ((RankingBook, Int) -> Unit)?) =
        apply { onMutation(); this.itemClickedListener = itemClickedListener }

    fun rankingTagListener(rankingTagListener: ((String) -> Unit)?) =
        apply { onMutation(); this.rankingTagListener = rankingTagListener }

    fun bookItemVisibleChangeListener(bookItemVisibleChangeListener: ((RankingBook?, Boolean?, Int?) -> Unit)?) =
        apply { onMutation(); this.bookItemVisibleChangeListener = bookItemVisibleChangeListener }

    /**
     * Overridden only to narrow the return type, so id can be chained with the setters.
     */
    override fun id(key: CharSequence?): RankingBookItemModel_ {
        super.id(key)
        return this
    }

    /**
     * The null check runs after the model is handed to the controller, so a missing rankingBook
     * throws IllegalStateException with this message while the models are built.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        checkNotNull(rankingBook) { "A value is required for rankingBook" }
    }

    /**
     * There is no layout resource: the view is made in buildView and its view type comes from
     * getViewType.
     */
    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    /**
     * The row fills the parent's width and wraps its content in height, with margin-capable
     * params.
     */
    override fun buildView(parent: ViewGroup) = BookRankingNewItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: BookRankingNewItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * rankingBook!! relies on the check in addTo having passed; a null book here throws
     * NullPointerException.
     */
    override fun bind(view: BookRankingNewItem) {
        view.book = rankingBook!!
        view.position = position
        view.listener = itemClickedListener
        view.mFlItemClick = rankingTagListener
    }

    /**
     * bindBook runs only after bind has set the book, place and both listeners, so the view
     * renders from a complete state.
     */
    override fun handlePostBind(view: BookRankingNewItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.bindBook()
    }

    /**
     * Clearing the listeners keeps a recycled view from calling back with a row it no longer
     * shows.
     */
    override fun unbind(view: BookRankingNewItem) {
        super.unbind(view)
        view.listener = null
        view.mFlItemClick = null
    }

    /**
     * FULL_IMPRESSION_VISIBLE reports true and UNFOCUSED_VISIBLE reports false, both with the
     * current position; any other state reaches only the superclass.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, view: BookRankingNewItem) {
        when (visibilityState) {
            VisibilityState.FULL_IMPRESSION_VISIBLE -> bookItemVisibleChangeListener?.invoke(rankingBook, true, position)
            VisibilityState.UNFOCUSED_VISIBLE -> bookItemVisibleChangeListener?.invoke(rankingBook, false, position)
        }
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RankingBookItemModel_ || !super.equals(other)) return false
        // Listeners count only as set or unset, so two models with the same book and position but
        // different lambdas are equal, and swapping a lambda alone does not rebind the row.
        return rankingBook == other.rankingBook && position == other.position &&
            (itemClickedListener == null) == (other.itemClickedListener == null) &&
            (rankingTagListener == null) == (other.rankingTagListener == null) &&
            (bookItemVisibleChangeListener == null) == (other.bookItemVisibleChangeListener == null)
    }

    /**
     * Mirrors equals, with each listener adding 1 or 0. With super hash h, book hash b, position 3
     * and only itemClickedListener set, the result is ((((h*31+b)*31+3)*31+1)*31+0)*31+0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode() * 31 + (rankingBook?.hashCode() ?: 0)
        result = result * 31 + position
        result = result * 31 + (if (itemClickedListener != null) 1 else 0)
        result = result * 31 + (if (rankingTagListener != null) 1 else 0)
        return result * 31 + (if (bookItemVisibleChangeListener != null) 1 else 0)
    }
}

/** Adds a [RankingBookItemModel_] set up by [modelInitializer], as Epoxy's generated extension does. */
fun ModelCollector.rankingBookItemModel(modelInitializer: RankingBookItemModel_.() -> Unit) {
    add(RankingBookItemModel_().apply(modelInitializer))
}
