/*
 * Builds a TagListItem in code for one SearchBook, imported as Book. The setters store the book
 * and two click callbacks, addTo enforces the book, bind hands all three to the view, and
 * handlePostBind then calls bindBook. unbind drops both callbacks, and visibility states reach the
 * view through dispatchEvent.
 */
package com.dorteno.app.ui.home.tag

import android.view.ViewGroup
import app.model.SearchBook as Book
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * Epoxy's generated model, built in code, for one book of the tag list [TagListItem]: book is
 * required; itemClickListener gets the tapped book and flItemClick the tapped tag.
 */
class ChannelCategoryAdapter : EpoxyModel<TagListItem>(), GeneratedModel<TagListItem> {
    var book: Book? = null
    var itemClickListener: ((Book) -> Unit)? = null
    var flItemClick: ((String?) -> Unit)? = null

    /**
     * Each setter calls onMutation before storing, so Epoxy can flag a change made after the model
     * was added.
     */
    fun book(book: Book) = apply { onMutation(); this.book = book }

    fun itemClickListener(listener: ((Book) -> Unit)?) = apply { onMutation(); itemClickListener = listener }

    fun flItemClick(listener: ((String?) -> Unit)?) = apply { onMutation(); flItemClick = listener }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // Throws with this message, after the model is already added, if no book was set.
        checkNotNull(book) { "A value is required for book" }
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun buildView(parent: ViewGroup) = TagListItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // Views built in code take a view type of their class, not of a layout.
    override fun getViewType(): Int = 0

    override fun handlePreBind(holder: EpoxyViewHolder, view: TagListItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun bind(view: TagListItem) {
        view.book = book!!
        view.listener = itemClickListener
        // Adapts the nullable-tag callback to the view's String type with a fresh wrapper on each
        // bind; an unset callback stays null.
        view.flItemClick = flItemClick?.let { click -> { tag: String -> click(tag) } }
    }

    override fun handlePostBind(view: TagListItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // bindBook runs after bind has set the book and callbacks and the check has passed.
        view.bindBook()
    }

    override fun unbind(view: TagListItem) {
        super.unbind(view)
        view.listener = null
        view.flItemClick = null
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: TagListItem) {
        super.onVisibilityStateChanged(visibilityState, view)
        // Epoxy delivers these states only while a visibility tracker is attached to the list.
        view.dispatchEvent(visibilityState)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ChannelCategoryAdapter || !super.equals(other)) return false
        // Callbacks are compared by presence only, so swapping one lambda for another does not
        // change equality or trigger a rebind.
        return book == other.book && (itemClickListener == null) == (other.itemClickListener == null) &&
            (flItemClick == null) == (other.flItemClick == null)
    }

    override fun hashCode(): Int =
        ((super.hashCode() * 31 + (book?.hashCode() ?: 0)) * 31 + (if (itemClickListener != null) 1 else 0)) * 31 +
            (if (flItemClick != null) 1 else 0)
}
