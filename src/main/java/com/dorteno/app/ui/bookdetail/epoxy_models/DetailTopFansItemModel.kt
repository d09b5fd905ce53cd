/*
 * Shows the top-fans row. The controller gives a reward summary and a click callback, and addTo
 * requires the summary. bind passes the summary and the callback, as listenerLookTopFans, to a
 * DetailTopFansItem, and bindTopThree then runs with both already set. Equality and hash use the
 * summary and whether a callback exists, so only a different summary or a callback appearing or
 * disappearing causes a rebind.
 */
package com.dorteno.app.ui.bookdetail.epoxy_models

import android.view.ViewGroup
import app.model.RewardSummary
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/** Epoxy's generated model, built in code, for the top fans row [DetailTopFansItem]: rewardTopThree is required. */
class DetailTopFansItemModel : EpoxyModel<DetailTopFansItem>(), GeneratedModel<DetailTopFansItem> {
    var rewardTopThree: RewardSummary? = null
    var onClick: (() -> Unit)? = null

    fun rewardTopThree(rewardTopThree: RewardSummary) = apply { onMutation(); this.rewardTopThree = rewardTopThree }

    fun onClick(onClick: (() -> Unit)?) = apply { onMutation(); this.onClick = onClick }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // If no summary was set, this throws IllegalStateException after the model has already
        // been added.
        checkNotNull(rewardTopThree) { "A value is required for rewardTopThree" }
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    // Views built in code take a view type of their class, not of a layout.
    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup) = DetailTopFansItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: DetailTopFansItem, position: Int) {
        // Throws if any setter changed the summary or callback presence between adding and
        // binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun bind(view: DetailTopFansItem) {
        view.rewardTopThree = rewardTopThree!!
        // The model's onClick becomes the view's listenerLookTopFans, and a null onClick clears it
        // on a recycled view.
        view.listenerLookTopFans = onClick
    }

    override fun handlePostBind(view: DetailTopFansItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // This is called after bind, so bindTopThree reads the summary and listener that were just
        // set.
        view.bindTopThree()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DetailTopFansItemModel || !super.equals(other)) return false
        return rewardTopThree == other.rewardTopThree &&
            (onClick == null) == (other.onClick == null)
    }

    /**
     * Example: a super hash of 2, a summary hash of 7 and no callback give (2 * 31 + 7) * 31 + 0 =
     * 2139.
     */
    override fun hashCode(): Int = ((super.hashCode()) * 31 + (rewardTopThree?.hashCode() ?: 0)) * 31 + (if (onClick != null) 1 else 0)
}
