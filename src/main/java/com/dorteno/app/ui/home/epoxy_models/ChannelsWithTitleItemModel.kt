/*
 * Model for the channel row with a title: the controller sets recommend and listener through
 * chained setters, each calling onMutation first; addTo enforces recommend; bind passes both to
 * the view, and post-bind validates and refreshes it; unbind detaches the listener and touch
 * handling. Equality counts the listener only by its presence.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.view.ViewGroup
import app.model.StoreRecommend
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * Epoxy's generated model for [ChannelsWithTitleItem], full width and built in code; recommend is
 * required.
 */
class ChannelsWithTitleItemModel : EpoxyModel<ChannelsWithTitleItem>(), GeneratedModel<ChannelsWithTitleItem> {
    var recommend: StoreRecommend? = null
    var listener: ((String, String) -> Unit)? = null

    /**
     * onMutation runs before the assignment, so Epoxy can reject a change to a model already added
     * to a controller.
     */
    fun recommend(recommend: StoreRecommend) = apply { onMutation(); this.recommend = recommend }

    fun listener(listener: ((String, String) -> Unit)?) = apply { onMutation(); this.listener = listener }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // The check follows both add calls, so a missing recommend throws only after the model was
        // added.
        checkNotNull(recommend) { "A value is required for recommend" }
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup) = ChannelsWithTitleItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: ChannelsWithTitleItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun bind(view: ChannelsWithTitleItem) {
        view.listener = listener
        view.recommend = recommend!!
    }

    override fun handlePostBind(view: ChannelsWithTitleItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // refresh comes after validation, so a change made during bind throws before the view
        // redraws.
        view.refresh()
    }

    override fun unbind(view: ChannelsWithTitleItem) {
        super.unbind(view)
        view.listener = null
        view.removeTouchListener()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ChannelsWithTitleItemModel || !super.equals(other)) return false
        // Swapping one non-null listener for another still compares equal, so that change alone
        // does not rebind the row.
        return recommend == other.recommend && (listener == null) == (other.listener == null)
    }

    override fun hashCode(): Int =
        (super.hashCode() * 31 + (recommend?.hashCode() ?: 0)) * 31 + (if (listener != null) 1 else 0)
}
