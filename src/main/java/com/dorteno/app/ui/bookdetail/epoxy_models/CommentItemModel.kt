/*
 * Binds one comment row. The controller supplies the comment, its index and a click callback, and
 * addTo requires the comment. bind copies all three to a DetailCommentItem, wrapping the callback
 * in the view's FullVisibleChangeListener type, before bindComment runs. The index is part of
 * equality and hash, so the same comment at a new index counts as a changed model and is bound
 * again.
 */
package com.dorteno.app.ui.bookdetail.epoxy_models

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import commentmodel.Comment
import listener.FullVisibleChangeListener

/** Epoxy's generated model, built in code, for one comment [DetailCommentItem]: comment is required, position is its place, onItemClick gets the tapped view (like count or more button), the comment and its place. */
class CommentItemModel : EpoxyModel<DetailCommentItem>(), GeneratedModel<DetailCommentItem> {
    var comment: Comment? = null
    /**
     * Defaults to 0 when position() is never called. It is the index the controller gives, not the
     * adapter position that Epoxy passes to the bind hooks.
     */
    var position: Int = 0
    var onItemClick: ((View, Comment?, Int?) -> Unit)? = null

    fun comment(comment: Comment) = apply { onMutation(); this.comment = comment }

    fun position(position: Int) = apply { onMutation(); this.position = position }

    fun onItemClick(onItemClick: ((View, Comment?, Int?) -> Unit)?) = apply { onMutation(); this.onItemClick = onItemClick }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        checkNotNull(comment) { "A value is required for comment" }
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    // Views built in code take a view type of their class, not of a layout.
    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup) = DetailCommentItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: DetailCommentItem, position: Int) {
        // Here the position parameter shadows the field and is the adapter position, used only for
        // the error report.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun bind(view: DetailCommentItem) {
        view.comment = comment!!
        // Here position is the field, since bind gets no position parameter.
        view.index = position
        // Adapts the three-argument callback by casting each argument back to View, Comment? and
        // Int?. A null onItemClick leaves the view with no listener, and a value of another type
        // reaching a cast would throw ClassCastException.
        view.listener = onItemClick?.let { click -> FullVisibleChangeListener { v, c, p -> click(v as View, c as Comment?, p as Int?) } }
    }

    override fun handlePostBind(view: DetailCommentItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.bindComment()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CommentItemModel || !super.equals(other)) return false
        return comment == other.comment &&
            position == other.position &&
            (onItemClick == null) == (other.onItemClick == null)
    }

    /**
     * Example: a super hash of 1, a comment hash of 4, position 2 and a callback set give ((1 * 31
     * + 4) * 31 + 2) * 31 + 1 = 33698.
     */
    override fun hashCode(): Int = (((super.hashCode()) * 31 + (comment?.hashCode() ?: 0)) * 31 + position.hashCode()) * 31 + (if (onItemClick != null) 1 else 0)
}
