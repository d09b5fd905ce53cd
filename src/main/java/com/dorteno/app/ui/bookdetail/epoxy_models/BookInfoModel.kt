/*
 * Epoxy model that places a DetailCoverHeaderItem, built in code rather than from a layout, at the
 * head of the book detail list and gives it a book and a click callback. Each setter reports the
 * change to Epoxy before storing it, addTo refuses a model without a book, bind passes book and
 * callback to the view, and handlePostBind then has the view draw them with bindBook.
 */
package com.dorteno.app.ui.bookdetail.epoxy_models

import android.view.ViewGroup
import app.model.Book
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/** Epoxy's generated model, built in code, for the cover header [DetailCoverHeaderItem]: book is required. */
class BookInfoModel : EpoxyModel<DetailCoverHeaderItem>(), GeneratedModel<DetailCoverHeaderItem> {
    var book: Book? = null
    var onClick: (() -> Unit)? = null

    fun book(book: Book) = apply { onMutation(); this.book = book }

    fun onClick(onClick: (() -> Unit)?) = apply { onMutation(); this.onClick = onClick }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // The check runs after the model is added, so a missing book fails as soon as the
        // controller builds its models, before any bind.
        checkNotNull(book) { "A value is required for book" }
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    // Views built in code take a view type of their class, not of a layout.
    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup) = DetailCoverHeaderItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: DetailCoverHeaderItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun bind(view: DetailCoverHeaderItem) {
        view.book = book!!
        view.listener = onClick
    }

    override fun handlePostBind(view: DetailCoverHeaderItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Drawing waits until the bind validation has passed, so the header always shows the book
        // and callback just set.
        view.bindBook()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BookInfoModel || !super.equals(other)) return false
        // The callback is compared only by being set or not, so a new lambda alone does not count
        // as a change and the view keeps the old one.
        return book == other.book &&
            (onClick == null) == (other.onClick == null)
    }

    /**
     * Mirrors equals: the callback adds 1 when set and 0 when null, never its own hash.
     */
    override fun hashCode(): Int = ((super.hashCode()) * 31 + (book?.hashCode() ?: 0)) * 31 + (if (onClick != null) 1 else 0)
}
