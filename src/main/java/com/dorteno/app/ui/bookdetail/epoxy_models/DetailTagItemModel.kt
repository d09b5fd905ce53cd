/*
 * Shows one tag. The controller sets its text and a click callback, and addTo requires the text.
 * bind writes the text into the view right away and stores the callback, and handlePostBind then
 * calls initClickListener. Equality and hash use the text and whether a callback exists.
 */
package com.dorteno.app.ui.bookdetail.epoxy_models

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/** Epoxy's generated model, built in code, for one tag [DetailTagItem]: tag is required, onClick gets the tag text. */
class DetailTagItemModel : EpoxyModel<DetailTagItem>(), GeneratedModel<DetailTagItem> {
    var tag: String? = null
    var onClick: ((String) -> Unit)? = null

    fun tag(tag: String) = apply { onMutation(); this.tag = tag }

    fun onClick(onClick: ((String) -> Unit)?) = apply { onMutation(); this.onClick = onClick }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // If no tag was set, this throws IllegalStateException after the model has been added, and
        // bind's tag!! relies on it.
        checkNotNull(tag) { "A value is required for tag" }
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    // Views built in code take a view type of their class, not of a layout.
    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup) = DetailTagItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: DetailTagItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun bind(view: DetailTagItem) {
        // The text is passed to the view in bind itself, unlike most rows here, which draw in
        // handlePostBind.
        view.bindTag(tag!!)
        view.listener = onClick
    }

    override fun handlePostBind(view: DetailTagItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // This runs after bind has stored listener, so the click setup works with the current
        // callback rather than one left from an earlier bind.
        view.initClickListener()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DetailTagItemModel || !super.equals(other)) return false
        return tag == other.tag &&
            (onClick == null) == (other.onClick == null)
    }

    /**
     * Example: a super hash of 1, a tag hash of 10 and a callback set give (1 * 31 + 10) * 31 + 1
     * = 1272.
     */
    override fun hashCode(): Int = ((super.hashCode()) * 31 + (tag?.hashCode() ?: 0)) * 31 + (if (onClick != null) 1 else 0)
}
