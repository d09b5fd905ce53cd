/*
 * Carries the score info and a click callback to a DetailCommentAddItem. The setters record both,
 * and addTo requires the score info. bind hands both to the view, and handlePostBind then calls
 * bindScoreInfo with those values already in place. Equality and hash use the score info and
 * whether a click callback exists, and both Epoxy's diffing and its debug check for changes after
 * adding compare these.
 */
package com.dorteno.app.ui.bookdetail.epoxy_models

import android.view.ViewGroup
import app.model.BookDetailScoreInfo
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/** Epoxy's generated model, built in code, for the score and comment count [DetailCommentAddItem]: bookDetailScoreInfo is required. */
class BookScoreModel : EpoxyModel<DetailCommentAddItem>(), GeneratedModel<DetailCommentAddItem> {
    var bookDetailScoreInfo: BookDetailScoreInfo? = null
    var onClick: (() -> Unit)? = null

    fun bookDetailScoreInfo(bookDetailScoreInfo: BookDetailScoreInfo) = apply { onMutation(); this.bookDetailScoreInfo = bookDetailScoreInfo }

    fun onClick(onClick: (() -> Unit)?) = apply { onMutation(); this.onClick = onClick }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // If bookDetailScoreInfo was never set, this throws IllegalStateException after the model
        // has already been added.
        checkNotNull(bookDetailScoreInfo) { "A value is required for bookDetailScoreInfo" }
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    // Views built in code take a view type of their class, not of a layout.
    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup) = DetailCommentAddItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: DetailCommentAddItem, position: Int) {
        // Compares the current hash with the one taken when the model was added, so a setter
        // called in between makes this throw. position is the adapter position Epoxy passes, used
        // for the error report.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun bind(view: DetailCommentAddItem) {
        view.bookDetailScoreInfo = bookDetailScoreInfo!!
        // A null onClick leaves the view with no listener, even if the recycled view had one
        // before.
        view.listener = onClick
    }

    override fun handlePostBind(view: DetailCommentAddItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.bindScoreInfo()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BookScoreModel || !super.equals(other)) return false
        // Only the null-ness of onClick counts, so handing in a new lambda alone does not make two
        // models differ and does not cause a rebind.
        return bookDetailScoreInfo == other.bookDetailScoreInfo &&
            (onClick == null) == (other.onClick == null)
    }

    /**
     * Example: a super hash of 3, a score info hash of 10 and no onClick give (3 * 31 + 10) * 31 +
     * 0 = 3193.
     */
    override fun hashCode(): Int = ((super.hashCode()) * 31 + (bookDetailScoreInfo?.hashCode() ?: 0)) * 31 + (if (onClick != null) 1 else 0)
}
