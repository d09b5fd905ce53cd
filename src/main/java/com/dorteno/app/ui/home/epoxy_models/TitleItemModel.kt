/*
 * Builds TitleItem views in code and carries their props. The setters store values, addTo enforces
 * recommend, bind pushes the props into the view, and handlePostBind then calls setup so the view
 * sees them all at once. unbind drops the listener, and equals and hashCode tell Epoxy's diff when
 * the view needs rebinding.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.view.ViewGroup
import app.model.StoreRecommend
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * Epoxy's generated model for the @ModelView [TitleItem]: recommend is required; color and margin
 * take the view's defaults when not set.
 */
class TitleItemModel : EpoxyModel<TitleItem>(), GeneratedModel<TitleItem> {
    var recommend: StoreRecommend? = null
    var color: Int? = null
    var margin: Int? = null
    var listener: ((String) -> Unit)? = null

    /**
     * onMutation comes first so Epoxy can flag a change made after the model was added; each
     * setter here does the same.
     */
    fun recommend(recommend: StoreRecommend) = apply { onMutation(); this.recommend = recommend }

    fun color(color: Int) = apply { onMutation(); this.color = color }

    fun margin(margin: Int) = apply { onMutation(); this.margin = margin }

    fun listener(listener: ((String) -> Unit)?) = apply { onMutation(); this.listener = listener }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // The model is already added when this throws, with the given message, if recommend was
        // never set.
        checkNotNull(recommend) { "A value is required for recommend" }
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup) = TitleItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: TitleItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun bind(view: TitleItem) {
        // A null color or margin calls the no-argument setter, leaving the view's own default.
        color?.let { view.setColor(it) } ?: view.setColor()
        margin?.let { view.setMargin(it) } ?: view.setMargin()
        view.listener = listener
        view.recommend = recommend!!
    }

    override fun handlePostBind(view: TitleItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // setup runs only after bind has set every prop and the check has passed.
        view.setup()
    }

    override fun unbind(view: TitleItem) {
        super.unbind(view)
        view.listener = null
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TitleItemModel || !super.equals(other)) return false
        // Listeners count only as set or unset, so replacing one lambda with another yields equal
        // models and no rebind.
        return recommend == other.recommend && color == other.color && margin == other.margin &&
            (listener == null) == (other.listener == null)
    }

    override fun hashCode(): Int {
        var result = super.hashCode() * 31 + (recommend?.hashCode() ?: 0)
        result = result * 31 + (color ?: 0)
        result = result * 31 + (margin ?: 0)
        return result * 31 + (if (listener != null) 1 else 0)
    }
}
