/*
 * Describes one full-width HorizontalScroller row for an Epoxy list, built in code rather than
 * from a layout resource, and carrying a required StoreRecommend and an optional click callback
 * taking a String and that recommend. The caller sets props through the chainable recommend() and
 * listener() setters, then adds the model to an EpoxyController; addTo throws if recommend was
 * never set. On binding, the props are pushed into the view and refresh() runs afterwards. When a
 * view is rebound from an earlier model of this type, only props that differ are pushed again. The
 * listener is compared only by whether it is null.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.view.View
import android.view.ViewGroup
import app.model.StoreRecommend
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

class HorizontalScrollerModel : EpoxyModel<HorizontalScroller>(), GeneratedModel<HorizontalScroller> {

    var recommend: StoreRecommend? = null

    // Bit 0 marks that the required recommend prop has been set.
    val assignedAttributes = BitSet(2)

    /**
     * Optional; equals, hashCode and the diffing bind look only at whether this is null, so
     * swapping one non-null lambda for another does not count as a change.
     */
    var listener: ((String, StoreRecommend) -> Unit)? = null

    // Runs after the props have been bound.
    override fun handlePostBind(view: HorizontalScroller, position: Int) {
        // Props are already on the view at this point, so refresh() renders them once instead of
        // once per setter.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.refresh()
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // A model cleared by reset() also fails here until recommend() is called again.
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for recommend")
        }
    }

    // Runs before the props are bound.
    override fun handlePreBind(holder: EpoxyViewHolder, view: HorizontalScroller, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position,
        )
    }

    override fun bind(view: HorizontalScroller) {
        view.listener = listener
        // Relies on recommend having been set through recommend(), which addTo enforces; a null
        // here throws NullPointerException.
        view.recommend = recommend!!
    }

    override fun buildView(parent: ViewGroup): HorizontalScroller {
        // The view is full width and sizes its height to its content; with no XML layout,
        // getDefaultLayout and layout() throw instead.
        return HorizontalScroller(parent.context, null).apply {
            layoutParams =
                ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
        }
    }

    /**
     * Returns the concrete type so chaining can go on to recommend() and listener().
     */
    fun withId(id: String): HorizontalScrollerModel {
        super.id(id)
        return this
    }

    fun withSpanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): HorizontalScrollerModel {
        super.spanSizeOverride(callback)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is HorizontalScrollerModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (recommend != other.recommend) {
            return false
        }
        // Two models whose listeners are different lambdas but both non-null are equal here.
        return (listener == null) == (other.listener == null)
    }

    public override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun hashCode(): Int {
        // Int arithmetic wraps on overflow; for example, super hash 0, recommend hash 5 and a
        // listener set gives (0 + 5) * 31 + 1 = 156.
        val result = super.hashCode() * 28629151
        return (result + (recommend?.hashCode() ?: 0)) * 31 + (if (listener != null) 1 else 0)
    }

    override fun hide(): EpoxyModel<HorizontalScroller> {
        super.hide()
        return this
    }

    override fun id(id: Long): EpoxyModel<HorizontalScroller> {
        super.id(id)
        return this
    }

    override fun layout(layoutRes: Int): EpoxyModel<HorizontalScroller> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: HorizontalScroller,
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: HorizontalScroller) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    /**
     * Clears bit 0 as well as the props, so the required-prop check in addTo starts over.
     */
    override fun reset(): EpoxyModel<HorizontalScroller> {
        assignedAttributes.clear()
        recommend = null
        listener = null
        super.reset()
        return this
    }

    override fun show(): EpoxyModel<HorizontalScroller> {
        super.show()
        return this
    }

    override fun spanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<HorizontalScroller> {
        super.spanSizeOverride(callback)
        return this
    }

    override fun toString(): String {
        return "HorizontalScrollerModel_{recommend_StoreRecommend=" + recommend + "}" + super.toString()
    }

    /**
     * Detaching the callback and touch handling keeps a recycled view from reporting clicks for a
     * model it no longer shows.
     */
    override fun unbind(view: HorizontalScroller) {
        super.unbind(view)
        view.listener = null
        view.removeTouchListener()
    }

    override fun id(vararg ids: Number?): EpoxyModel<HorizontalScroller> {
        super.id(*ids)
        return this
    }

    override fun show(show: Boolean): EpoxyModel<HorizontalScroller> {
        super.show(show)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<HorizontalScroller> {
        super.id(id1, id2)
        return this
    }

    /**
     * Diff bind: for example, a previous listener A and a new listener B, both non-null, leave A
     * on the view, while null to non-null or the reverse is pushed.
     */
    override fun bind(view: HorizontalScroller, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is HorizontalScrollerModel) {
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

    override fun id(key: CharSequence?): EpoxyModel<HorizontalScroller> {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<HorizontalScroller> {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): EpoxyModel<HorizontalScroller> {
        super.id(key, id)
        return this
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Always takes every span, so in a 3-span grid the row spans all 3.
        return totalSpanCount
    }

    public override fun getViewType(): Int {
        return 0
    }

    override fun shouldSaveViewState(): Boolean {
        // Lets Epoxy keep this view's saved state, such as its scroll position, when it is
        // recycled and rebound.
        return true
    }

    fun recommend(recommend: StoreRecommend): HorizontalScrollerModel {
        // The bit is set before the value is stored; onMutation lets Epoxy reject a change made
        // after the model was added.
        assignedAttributes.set(0)
        onMutation()
        this.recommend = recommend
        return this
    }

    fun listener(listener: ((String, StoreRecommend) -> Unit)?): HorizontalScrollerModel {
        // Sets no bit because the listener is optional, and null is accepted.
        onMutation()
        this.listener = listener
        return this
    }
}
