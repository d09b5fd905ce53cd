/*
 * Describes one full-width MyMotionGridMenu row for an Epoxy controller: it builds the view in
 * code, copies the menu list and click listener onto it when bound, and clears the listener when
 * unbound. motionMenus(...) must run before the model is added, because addTo checks a flag in
 * assignedFlags and throws otherwise. On rebind, bind compares against the previous model and
 * reassigns only what changed, and after binding the view is told to refresh its menus. equals and
 * hashCode cover the menu list and only whether a listener is present.
 */
package com.dorteno.app.ui.mine.epoxy_models

import android.view.View
import android.view.ViewGroup
import app.model.MotionMenu
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

class MyMotionGridMenuModel() : EpoxyModel<MyMotionGridMenu>(),
    GeneratedModel<MyMotionGridMenu> {

    /**
     * Bit 0 records that motionMenus(...) was called; it is the only bit set or read here, and
     * reset clears it.
     */
    val assignedFlags = BitSet(2)

    public var motionMenus: List<MotionMenu>? = null

    /**
     * Receives the link of the tapped menu entry once bind passes it to the view; equals and bind
     * compare it only by whether it is null.
     */
    public var listener: ((String) -> Unit)? = null

    // Called after the view has been bound
    override fun handlePostBind(`object`: MyMotionGridMenu, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
            position)
        // Runs after bind has assigned motionMenus, so the view refreshes from the current list.
        `object`.refreshMotionMenus()
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Without an earlier motionMenus(...) call bit 0 is clear, and adding fails with
        // IllegalStateException.
        addWithDebugValidation(controller)
        if (!assignedFlags.get(0)) {
            throw IllegalStateException("A value is required for motionMenus")
        }
    }

    // Called before the view is bound
    override fun handlePreBind(holder: EpoxyViewHolder, `object`: MyMotionGridMenu, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
            position)
    }

    override fun buildView(parent: ViewGroup): View {
        val v = MyMotionGridMenu(parent.getContext())
        // Fills the parent's width and wraps the content height; no layout resource is involved,
        // which is why getDefaultLayout and layout throw.
        v.setLayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
        return v
    }

    /** Sets the required menus and marks them as set for addTo. */
    public fun motionMenus(motionMenus: List<MotionMenu>): MyMotionGridMenuModel {
        assignedFlags.set(0)
        this.motionMenus = motionMenus
        return this
    }

    /**
     * Chaining helpers that return this model's own type, so motionMenus(...) can follow them.
     */
    public fun withId(key: String): MyMotionGridMenuModel {
        super.id(key)
        return this
    }

    public fun withSpanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): MyMotionGridMenuModel {
        super.spanSizeOverride(callback)
        return this
    }

    override fun bind(`object`: MyMotionGridMenu) {
        `object`.motionMenus = motionMenus
        `object`.listener = listener
    }

    override fun bind(`object`: MyMotionGridMenu, previousModel: EpoxyModel<*>) {
        if (previousModel !is MyMotionGridMenuModel) {
            `object`.motionMenus = motionMenus
            `object`.listener = listener
            return
        }
        // Null-safe inequality: the menus are reassigned when one side is null and the other is
        // not, or when the lists differ by equals.
        if (if (motionMenus != null) motionMenus != previousModel.motionMenus else previousModel.motionMenus !== null) {
            `object`.motionMenus = motionMenus
        }
        // Maps each listener to null or an empty string, so only a change between set and unset
        // counts; swapping one non-null lambda for another does not reassign it.
        if ((if (listener == null) null else "") != if (previousModel.listener == null) null else "") {
            `object`.listener = listener
        }
    }

    override fun getSpanSize(
        totalSpanCount: Int,
        position: Int,
        itemCount: Int,
    ): Int {
        // Always spans the whole row, for example 3 of 3 spans in a three-column grid.
        return totalSpanCount
    }

    override fun reset(): EpoxyModel<MyMotionGridMenu> {
        // Clearing the flag means motionMenus(...) must be called again before the next addTo.
        assignedFlags.clear()
        motionMenus = null
        listener = null
        super.reset()
        return this
    }

    override fun unbind(`object`: MyMotionGridMenu) {
        super.unbind(`object`)
        // Drops the callback so the recycled view keeps no listener from this model.
        `object`.listener = null
        `object`.detachTouchListener()
    }

    override fun onVisibilityStateChanged(visibilityState: Int, `object`: MyMotionGridMenu) {
        super.onVisibilityStateChanged(visibilityState, `object`)
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibilityPercentTop: Int,
        visibilityPercentBottom: Int,
        `object`: MyMotionGridMenu,
    ) {
        super.onVisibilityChanged(percentVisibleHeight,
            percentVisibleWidth,
            visibilityPercentTop,
            visibilityPercentBottom,
            `object`)
    }

    protected override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    public override fun getViewType(): Int {
        return 0
    }

    public override fun layout(layoutRes: Int): EpoxyModel<MyMotionGridMenu> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    /**
     * Each id overload delegates to EpoxyModel and returns this for chaining.
     */
    public override fun id(
        id1: Long,
        id2: Long,
    ): EpoxyModel<MyMotionGridMenu> {
        super.id(id1, id2)
        return this
    }

    public override fun id(key: CharSequence?): EpoxyModel<MyMotionGridMenu> {
        super.id(key)
        return this
    }

    public override fun id(
        key1: CharSequence?,
        vararg key2: CharSequence?,
    ): EpoxyModel<MyMotionGridMenu> {
        super.id(key1, *key2)
        return this
    }

    public override fun id(
        key: CharSequence?,
        id: Long,
    ): EpoxyModel<MyMotionGridMenu> {
        super.id(key, id)
        return this
    }

    public override fun id(id: Long): EpoxyModel<MyMotionGridMenu> {
        super.id(id)
        return this
    }

    public override fun id(vararg ids: Number): EpoxyModel<MyMotionGridMenu> {
        super.id(*ids)
        return this
    }

    public override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<MyMotionGridMenu> {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    public override fun show(
        show: Boolean
    ): EpoxyModel<MyMotionGridMenu> {
        super.show(show)
        return this
    }

    public override fun show(): EpoxyModel<MyMotionGridMenu> {
        super.show()
        return this
    }

    public override fun hide(): EpoxyModel<MyMotionGridMenu> {
        super.hide()
        return this
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyMotionGridMenuModel) return false
        if (!super.equals(other)) return false
        // Uses the same null-safe list check and listener-presence check as the partial bind.
        if (if (motionMenus != null) motionMenus != other.motionMenus else other.motionMenus !== null) {
            return false
        }
        if ((if (listener == null) null else "") != if (other.listener == null) null else "") {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        // 28629151 == 31^5
        var result: Int = super.hashCode() * 28629151
        // Worked example: with super.hashCode() of 1, null menus and a listener set, the result is
        // 28629151 * 31 + 1 = 887503682; larger values wrap on Int overflow.
        result = result + (if (motionMenus != null) motionMenus.hashCode() else 0)
        result = 31 * result + (if (listener != null) 1 else 0)
        return result
    }

    public override fun toString(): String {
        // Prints the menu list but not the listener.
        return "MyMotionGridMenuModel_{" + "motionMenus_List=" + motionMenus + "}" + super.toString()
    }
}
