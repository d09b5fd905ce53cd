/*
 * Shows a section title. The title is required when the model is added, bind writes it into the
 * DetailTitleItem through bindTitle, and handlePostBind only runs Epoxy's change check. With no
 * callbacks, equality and hash depend only on the title text, so a new title is what triggers a
 * rebind.
 */
package com.dorteno.app.ui.bookdetail.epoxy_models

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/** Epoxy's generated model, built in code, for a section title [DetailTitleItem]: title is required. */
class RecommendTitleModel : EpoxyModel<DetailTitleItem>(), GeneratedModel<DetailTitleItem> {
    var title: String? = null

    fun title(title: String) = apply { onMutation(); this.title = title }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // If no title was set, this throws IllegalStateException after super.addTo has added the
        // model.
        checkNotNull(title) { "A value is required for title" }
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    // Views built in code take a view type of their class, not of a layout.
    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup) = DetailTitleItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: DetailTitleItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun bind(view: DetailTitleItem) {
        // The title is handed over in bind itself, and title!! relies on the check in addTo.
        view.bindTitle(title!!)
    }

    override fun handlePostBind(view: DetailTitleItem, position: Int) {
        // No view work happens here. It only confirms that the hash still matches the one taken
        // when the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RecommendTitleModel || !super.equals(other)) return false
        return title == other.title
    }

    /**
     * Example: a super hash of 3 and a title hash of 100 give 3 * 31 + 100 = 193.
     */
    override fun hashCode(): Int = (super.hashCode()) * 31 + (title?.hashCode() ?: 0)
}
