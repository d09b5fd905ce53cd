/*
 * Keeps the book and the fold-state callback that the controller sets through chained setters, and
 * checks when the model is added that a book was given. On binding it puts both onto a
 * DetailBookIntroItem and then calls bindIntro. Equality and hash cover the book, and for the
 * callback only whether one is present. Epoxy's debug checks compare that hash when the model is
 * added, before binding and after binding.
 */
package com.dorteno.app.ui.bookdetail.epoxy_models

import android.view.ViewGroup
import app.model.Book
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/** Epoxy's generated model, built in code, for the intro [DetailBookIntroItem]: book is required, onExpandChanged gets the fold state. */
class BookIntroModel : EpoxyModel<DetailBookIntroItem>(), GeneratedModel<DetailBookIntroItem> {
    var book: Book? = null
    var onExpandChanged: ((Boolean) -> Unit)? = null

    /**
     * Each setter calls onMutation before writing, which lets Epoxy reject a change made after the
     * model was added. apply returns the model, so calls chain.
     */
    fun book(book: Book) = apply { onMutation(); this.book = book }

    fun onExpandChanged(onExpandChanged: ((Boolean) -> Unit)?) = apply { onMutation(); this.onExpandChanged = onExpandChanged }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // This runs after super.addTo has already added the model. If no book was set, addTo
        // throws IllegalStateException with this message, and this check is what bind's book!!
        // relies on.
        checkNotNull(book) { "A value is required for book" }
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    // Views built in code take a view type of their class, not of a layout.
    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup) = DetailBookIntroItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: DetailBookIntroItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun bind(view: DetailBookIntroItem) {
        view.book = book!!
        // A null onExpandChanged clears any listener the recycled view held from an earlier bind.
        view.listener = onExpandChanged
    }

    override fun handlePostBind(view: DetailBookIntroItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // This is called after bind, so bindIntro runs with book and listener already on the view.
        view.bindIntro()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BookIntroModel || !super.equals(other)) return false
        return book == other.book &&
            (onExpandChanged == null) == (other.onExpandChanged == null)
    }

    /**
     * Example: a super hash of 2, a book hash of 5 and a callback set give (2 * 31 + 5) * 31 + 1 =
     * 2078. Replacing one callback with another leaves the hash unchanged.
     */
    override fun hashCode(): Int = ((super.hashCode()) * 31 + (book?.hashCode() ?: 0)) * 31 + (if (onExpandChanged != null) 1 else 0)
}
