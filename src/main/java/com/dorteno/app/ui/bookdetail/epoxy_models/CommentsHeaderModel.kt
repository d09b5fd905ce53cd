/*
 * Shows the comments title row. The model carries no data or callbacks, builds a full-width
 * DetailCommentTitleItem, and leaves the drawing to the view's bindTitle, which runs after the
 * empty bind.
 */
package com.dorteno.app.ui.bookdetail.epoxy_models

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/** Epoxy's generated model, built in code, for the comments title [DetailCommentTitleItem]. */
class CommentsHeaderModel : EpoxyModel<DetailCommentTitleItem>(), GeneratedModel<DetailCommentTitleItem> {
    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    // Views built in code take a view type of their class, not of a layout.
    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup) = DetailCommentTitleItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: DetailCommentTitleItem, position: Int) {
        // With no fields, the hash can only change through base state such as the id, so this
        // check trips only if that changes after adding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * There is nothing to copy onto the view, because the title comes from bindTitle in
     * handlePostBind.
     */
    override fun bind(view: DetailCommentTitleItem) {
    }

    override fun handlePostBind(view: DetailCommentTitleItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.bindTitle()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CommentsHeaderModel || !super.equals(other)) return false
        // With no fields of its own, two header models are equal whenever EpoxyModel's own equals,
        // which compares things such as the id, says so.
        return true
    }

    /**
     * The hash is just the base hash, which matches an equals that adds no field.
     */
    override fun hashCode(): Int = super.hashCode()
}
