/*
 * Feeds a DetailCopyRightItem the book, an expand callback and a report callback, and requires the
 * book when the model is added. handlePostBind calls bindBook only after bind has set all three.
 * The expanded flag takes part in equality and hash, so when the controller flips it, Epoxy's diff
 * sees a changed model and binds the row again.
 */
package com.dorteno.app.ui.bookdetail.epoxy_models

import android.view.ViewGroup
import app.model.Book
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/** Epoxy's generated model, built in code, for the copyright block [DetailCopyRightItem]: book is required; isShowMoreCopyRight is the expanded state the controller keeps, onExpand gets a new one, onClick is the report link. */
class CopyrightModel : EpoxyModel<DetailCopyRightItem>(), GeneratedModel<DetailCopyRightItem> {
    var book: Book? = null
    var isShowMoreCopyRight: Boolean = false
    /**
     * The argument is a nullable Boolean, so a receiver has to handle null as well as true and
     * false.
     */
    var onExpand: ((Boolean?) -> Unit)? = null
    var onClick: (() -> Unit)? = null

    fun book(book: Book) = apply { onMutation(); this.book = book }

    fun isShowMoreCopyRight(isShowMoreCopyRight: Boolean) = apply { onMutation(); this.isShowMoreCopyRight = isShowMoreCopyRight }

    /**
     * onMutation comes first here too, so a callback cannot be swapped in after the model was
     * added without Epoxy noticing.
     */
    fun onExpand(onExpand: ((Boolean?) -> Unit)?) = apply { onMutation(); this.onExpand = onExpand }

    fun onClick(onClick: (() -> Unit)?) = apply { onMutation(); this.onClick = onClick }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // If no book was set, this throws IllegalStateException after super.addTo has run, and
        // bind's book!! relies on it.
        checkNotNull(book) { "A value is required for book" }
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    // Views built in code take a view type of their class, not of a layout.
    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup) = DetailCopyRightItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: DetailCopyRightItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun bind(view: DetailCopyRightItem) {
        view.book = book!!
        // The expand callback becomes the view's listener and the report callback becomes
        // listenerReport. Both are set before bindBook runs, and a null value clears the old one.
        view.listener = onExpand
        view.listenerReport = onClick
    }

    override fun handlePostBind(view: DetailCopyRightItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.bindBook()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CopyrightModel || !super.equals(other)) return false
        // Book and the expanded flag compare by value, while the two lambdas compare by presence
        // only.
        return book == other.book &&
            isShowMoreCopyRight == other.isShowMoreCopyRight &&
            (onExpand == null) == (other.onExpand == null) &&
            (onClick == null) == (other.onClick == null)
    }

    /**
     * Example: a super hash of 1, a book hash of 2, the flag false (false hashes to 1237) and both
     * callbacks set give ((((1 * 31 + 2) * 31 + 1237) * 31 + 1) * 31 + 1) = 2171892. Setting the
     * flag to true (1231) lowers the result by 6 * 31 * 31 = 5766.
     */
    override fun hashCode(): Int = ((((super.hashCode()) * 31 + (book?.hashCode() ?: 0)) * 31 + isShowMoreCopyRight.hashCode()) * 31 + (if (onExpand != null) 1 else 0)) * 31 + (if (onClick != null) 1 else 0)
}
