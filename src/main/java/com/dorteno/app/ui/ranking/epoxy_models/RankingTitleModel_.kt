/*
 * Binds the ranking title row built in code. Setters record values through onMutation, and addTo
 * requires a rankTitleBean. bind hands the title and click listener to the view, then
 * handlePostBind calls the view's bind to draw it; equals and hashCode drive Epoxy's rebinding
 * decisions.
 */
package com.dorteno.app.ui.ranking.epoxy_models

import android.view.View
import android.view.ViewGroup
import app.model.RankTitle
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.ModelCollector

/**
 * Epoxy's generated model for the ranking title row [BookRankingTitleItem], built in code:
 * rankTitleBean is required and itemClickedListener gets the tapped rank picker view.
 */
class RankingTitleModel_ : EpoxyModel<BookRankingTitleItem>(), GeneratedModel<BookRankingTitleItem> {
    var rankTitleBean: RankTitle? = null
    var itemClickedListener: ((View) -> Unit)? = null

    /**
     * The setter takes a non-null RankTitle, so only the check in addTo catches a model never
     * given one.
     */
    fun rankTitleBean(rankTitleBean: RankTitle) = apply { onMutation(); this.rankTitleBean = rankTitleBean }

    fun itemClickedListener(itemClickedListener: ((View) -> Unit)?) =
        apply { onMutation(); this.itemClickedListener = itemClickedListener }

    override fun id(key: CharSequence?): RankingTitleModel_ {
        super.id(key)
        return this
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // checkNotNull throws IllegalStateException with this message when no title was set.
        checkNotNull(rankTitleBean) { "A value is required for rankTitleBean" }
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup) = BookRankingTitleItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: BookRankingTitleItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun bind(view: BookRankingTitleItem) {
        // rankTitleBean!! relies on the check in addTo having passed.
        view.rankingTitle = rankTitleBean!!
        view.listener = itemClickedListener
    }

    /**
     * This check and the one in handlePreBind bracket bind: the first catches changes between add
     * and bind, this one changes made during bind.
     */
    override fun handlePostBind(view: BookRankingTitleItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.bind()
    }

    /**
     * Only the listener is cleared; rankingTitle stays on the view until the next bind replaces
     * it.
     */
    override fun unbind(view: BookRankingTitleItem) {
        super.unbind(view)
        view.listener = null
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RankingTitleModel_ || !super.equals(other)) return false
        // A different lambda leaves the model equal, so only a changed rankTitleBean or a listener
        // appearing or disappearing leads to a rebind.
        return rankTitleBean == other.rankTitleBean && (itemClickedListener == null) == (other.itemClickedListener == null)
    }

    /**
     * With super hash h, title hash t and a listener set, the result is (h*31+t)*31+1; a null
     * title counts as 0.
     */
    override fun hashCode(): Int =
        (super.hashCode() * 31 + (rankTitleBean?.hashCode() ?: 0)) * 31 + (if (itemClickedListener != null) 1 else 0)
}

/** Adds a [RankingTitleModel_] set up by [modelInitializer], as Epoxy's generated extension does. */
fun ModelCollector.rankingTitleModel(modelInitializer: RankingTitleModel_.() -> Unit) {
    add(RankingTitleModel_().apply(modelInitializer))
}
