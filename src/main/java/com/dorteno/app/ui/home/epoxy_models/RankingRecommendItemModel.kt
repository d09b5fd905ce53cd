/*
 * Describes one full-width RankingRecommendItem for an Epoxy list, built in code and carrying a
 * required StoreRecommend and an optional callback taking a String and that recommend. The
 * chainable recommend() and listener() setters fill the props before the model is added to an
 * EpoxyController; addTo throws if recommend is missing. Binding pushes the props into the view
 * and then calls refresh(). A rebind from an earlier model of this type pushes only props that
 * differ. Equality and hashing see the listener only as null or not null.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.view.ViewGroup
import app.model.StoreRecommend
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

class RankingRecommendItemModel : EpoxyModel<RankingRecommendItem>(), GeneratedModel<RankingRecommendItem> {

    var recommend: StoreRecommend? = null

    // Bit 0 marks that the required recommend prop has been set.
    val assignedAttributes = BitSet(2)

    /**
     * Only its null-ness counts in equals, hashCode and the diffing bind, so replacing one
     * non-null lambda with another is not seen as a change.
     */
    var listener: ((String, StoreRecommend) -> Unit)? = null

    // Runs after the props have been bound.
    override fun handlePostBind(view: RankingRecommendItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Runs once all props are set, so the view redraws from a complete state.
        view.refresh()
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // Also fires after reset(), which clears this bit.
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for recommend")
        }
    }

    // Runs before the props are bound.
    override fun handlePreBind(holder: EpoxyViewHolder, view: RankingRecommendItem, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position,
        )
    }

    override fun bind(view: RankingRecommendItem) {
        view.listener = listener
        // Non-null by the addTo check; a recommend left null throws NullPointerException here.
        view.recommend = recommend!!
    }

    override fun unbind(view: RankingRecommendItem) {
        super.unbind(view)
        view.listener = null
        // Removing the callback and touch handling stops a recycled view from firing clicks for a
        // model it no longer shows.
        view.removeTouchListener()
    }

    override fun buildView(parent: ViewGroup): RankingRecommendItem {
        // The view is full width and as tall as its content; because there is no layout resource,
        // getDefaultLayout and layout() throw.
        return RankingRecommendItem(parent.context, null).apply {
            layoutParams =
                ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
        }
    }

    /**
     * Returns the concrete type so the typed setters can follow in a chain.
     */
    fun withId(id: String): RankingRecommendItemModel {
        super.id(id)
        return this
    }

    fun withSpanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): RankingRecommendItemModel {
        super.spanSizeOverride(callback)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is RankingRecommendItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (recommend != other.recommend) {
            return false
        }
        // Listeners are equal here whenever both are null or both are non-null.
        return (listener == null) == (other.listener == null)
    }

    public override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun hashCode(): Int {
        // Wraps on Int overflow; for example, super hash 0, recommend hash 5 and no listener gives
        // (0 + 5) * 31 + 0 = 155.
        val result = super.hashCode() * 28629151
        return (result + (recommend?.hashCode() ?: 0)) * 31 + (if (listener != null) 1 else 0)
    }

    override fun hide(): EpoxyModel<RankingRecommendItem> {
        super.hide()
        return this
    }

    override fun id(id: Long): EpoxyModel<RankingRecommendItem> {
        super.id(id)
        return this
    }

    override fun layout(layoutRes: Int): EpoxyModel<RankingRecommendItem> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: RankingRecommendItem,
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: RankingRecommendItem) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun reset(): EpoxyModel<RankingRecommendItem> {
        // With bit 0 cleared, addTo rejects the model until recommend() is called again.
        assignedAttributes.clear()
        recommend = null
        listener = null
        super.reset()
        return this
    }

    override fun show(): EpoxyModel<RankingRecommendItem> {
        super.show()
        return this
    }

    override fun spanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<RankingRecommendItem> {
        super.spanSizeOverride(callback)
        return this
    }

    override fun toString(): String {
        return "RankingRecommendItemModel_{recommend_StoreRecommend=" + recommend + "}" + super.toString()
    }

    override fun id(vararg ids: Number?): EpoxyModel<RankingRecommendItem> {
        super.id(*ids)
        return this
    }

    override fun show(show: Boolean): EpoxyModel<RankingRecommendItem> {
        super.show(show)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<RankingRecommendItem> {
        super.id(id1, id2)
        return this
    }

    /**
     * If the previous model was a different type, everything is pushed; otherwise a listener
     * change from A to B, both non-null, leaves A bound, and recommend is pushed only when it is
     * not equal to the previous one.
     */
    override fun bind(view: RankingRecommendItem, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is RankingRecommendItemModel) {
            view.listener = this.listener
            view.recommend = this.recommend!!
        } else {
            val listener = this.listener
            if ((listener == null) != (previouslyBoundModel.listener == null)) {
                view.listener = listener
            }
            val recommend = this.recommend
            val previousRecommend = previouslyBoundModel.recommend
            if (recommend != previousRecommend) {
                view.recommend = this.recommend!!
            }
        }
    }

    override fun id(key: CharSequence?): EpoxyModel<RankingRecommendItem> {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<RankingRecommendItem> {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): EpoxyModel<RankingRecommendItem> {
        super.id(key, id)
        return this
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Fills the row, so with 4 total spans it returns 4.
        return totalSpanCount
    }

    /**
     * Returns a fixed 0 rather than a value derived from a layout.
     */
    public override fun getViewType(): Int {
        return 0
    }

    fun recommend(recommend: StoreRecommend): RankingRecommendItemModel {
        // Marks the required prop as present; onMutation lets Epoxy refuse the change if the model
        // is already added.
        assignedAttributes.set(0)
        onMutation()
        this.recommend = recommend
        return this
    }

    fun listener(listener: ((String, StoreRecommend) -> Unit)?): RankingRecommendItemModel {
        // Null is allowed and no bit is tracked, since the listener is optional.
        onMutation()
        this.listener = listener
        return this
    }
}
