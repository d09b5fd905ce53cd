/*
 * Describes one horizontally scrolling carousel row for an Epoxy list: it holds the child models,
 * padding, size and prefetch settings and an item decoration, builds a CarouselNoSnap in code, and
 * pushes those settings onto it. Setters record in setFlags which attributes were given, and the
 * bind methods read those flags to choose between mutually exclusive options such as the three
 * padding forms. When Epoxy rebinds a view that last showed another model of this class,
 * bind(object, previousModel) writes only what differs; otherwise applyAttributes writes
 * everything. addTo, handlePreBind and handlePostBind use Epoxy's validation to catch models
 * changed after being added to a controller.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

class CarouselNoSnapModel : EpoxyModel<CarouselNoSnap>(), GeneratedModel<CarouselNoSnap>, CarouselNoSnapModelBuilder {
    // Set bits mark assigned attributes: 1 models, 2 padding, 4 numViewsToShowOnScreen,
    // 5 initialPrefetchItemCount, 6 paddingRes, 7 paddingDp.
    @JvmField
    val setFlags = BitSet(8)

    /**
     * Compared only by presence in equals, hashCode and the diffing bind, so replacing one
     * non-null decoration with another counts as no change.
     */
    @JvmField
    var itemDecoration_ItemDecoration: RecyclerView.ItemDecoration? = null

    /**
     * Child models shown inside the carousel; addTo rejects the model unless models() has set
     * them.
     */
    @JvmField
    var models_List: List<EpoxyModel<*>>? = null

    @JvmField
    var hasFixedSize_Boolean = false

    /**
     * Applied when bit 4 is set, and also as the fallback when neither bit 4 nor bit 5 is set, so
     * an untouched model sends 0.0f.
     */
    @JvmField
    var numViewsToShowOnScreen_Float = 0.0f

    /**
     * Applied only when bit 5 is set and bit 4 is not; numViewsToShowOnScreen wins if both bits
     * are set.
     */
    @JvmField
    var initialPrefetchItemCount_Int = 0

    @JvmField
    var paddingRes_Int = 0

    /**
     * Starts at -1 and is passed to setPaddingDp whenever no padding flag is set, so an untouched
     * model still sends -1 to the view.
     */
    @JvmField
    var paddingDp_Int = -1

    /**
     * After binding, removes every decoration from the view and re-adds the view's current
     * itemDecoration, so the view ends with at most that one decoration and does not stack copies
     * across rebinds.
     */
    override fun handlePostBind(`object`: CarouselNoSnap, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        val itemDecorationCount = `object`.itemDecorationCount
        // Removes from the end so that the remaining indices stay valid.
        for (index in itemDecorationCount - 1 downTo 0) {
            `object`.removeItemDecorationAt(index)
        }
        val itemDecoration = `object`.itemDecoration
        if (itemDecoration != null) {
            `object`.addItemDecoration(itemDecoration)
        }
    }

    /**
     * Epoxy compares the model with the state recorded by addWithDebugValidation and fails with
     * this message if it was mutated in between.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, `object`: CarouselNoSnap, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun bind(`object`: CarouselNoSnap) {
        applyAttributes(`object`)
    }

    /**
     * Calls a view setter only for attribute groups that differ from the previous model, so
     * rebinding a recycled carousel skips unchanged work; a previous model of any other type falls
     * back to applyAttributes.
     */
    override fun bind(`object`: CarouselNoSnap, previousModel: EpoxyModel<*>) {
        if (previousModel !is CarouselNoSnapModel) {
            applyAttributes(`object`)
            return
        }
        val that = previousModel
        // Padding resolves in the order padding, paddingRes, paddingDp. When this model sets none
        // of them, the view is reset only if the previous model had set one; for example, previous
        // paddingDp(8) and current unset gives setPaddingDp(-1).
        if (setFlags[2]) {
            if (!that.setFlags[2]) {
                `object`.setPadding(null)
            }
        } else if (setFlags[6]) {
            if (paddingRes_Int != that.paddingRes_Int) {
                `object`.setPaddingRes(paddingRes_Int)
            }
        } else if (setFlags[7]) {
            if (paddingDp_Int != that.paddingDp_Int) {
                `object`.setPaddingDp(paddingDp_Int)
            }
        } else if (!that.setFlags[2]) {
            if (that.setFlags[6]
                || that.setFlags[7]
            ) {
                `object`.setPaddingDp(paddingDp_Int)
            }
        } else {
            // The previous model used padding, so it is replaced with this model's paddingDp
            // value.
            `object`.setPaddingDp(paddingDp_Int)
        }
        val hasFixedSize = hasFixedSize_Boolean
        if (hasFixedSize != that.hasFixedSize_Boolean) {
            `object`.setHasFixedSize(hasFixedSize)
        }
        // Same pattern as padding: bit 4 beats bit 5, and when neither is set but the previous
        // model set one, numViewsToShowOnScreen_Float is reapplied; compareTo treats NaN as equal
        // to NaN.
        if (setFlags[4]) {
            if (that.numViewsToShowOnScreen_Float.compareTo(numViewsToShowOnScreen_Float) != 0) {
                `object`.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float)
            }
        } else if (setFlags[5]) {
            if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
                `object`.setInitialPrefetchItemCount(initialPrefetchItemCount_Int)
            }
        } else if (that.setFlags[4]
            || that.setFlags[5]
        ) {
            `object`.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float)
        }
        // Models are compared with list equality, which relies on each child model's equals.
        if (if (models_List != null) models_List!! != that.models_List else that.models_List != null) {
            `object`.setModels(models_List!!)
        }
        // Only a switch between having and not having a decoration triggers reassignment;
        // handlePostBind then re-adds whatever the view holds.
        if ((itemDecoration_ItemDecoration == null) != (that.itemDecoration_ItemDecoration == null)) {
            `object`.itemDecoration = itemDecoration_ItemDecoration
        }
    }

    /**
     * Full bind used on first bind and for previous models of another type; every attribute is
     * written, and with no padding or count flag set the field defaults apply (paddingDp -1, 0.0f
     * views on screen).
     */
    fun applyAttributes(`object`: CarouselNoSnap) {
        if (setFlags[2]) {
            `object`.setPadding(null)
        } else if (setFlags[6]) {
            `object`.setPaddingRes(paddingRes_Int)
        } else if (setFlags[7]) {
            `object`.setPaddingDp(paddingDp_Int)
        } else {
            `object`.setPaddingDp(paddingDp_Int)
        }
        `object`.setHasFixedSize(hasFixedSize_Boolean)
        if (setFlags[4]) {
            `object`.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float)
        } else if (setFlags[5]) {
            `object`.setInitialPrefetchItemCount(initialPrefetchItemCount_Int)
        } else {
            `object`.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float)
        }
        // addTo rejects a model without bit 1, and models() only accepts a non-null list.
        `object`.setModels(models_List!!)
        `object`.itemDecoration = itemDecoration_ItemDecoration
    }

    /**
     * Clears the decoration and the view's controller: clear() cancels any pending build on it
     * and swaps the adapter out, recycling the existing child views.
     */
    override fun unbind(`object`: CarouselNoSnap) {
        super.unbind(`object`)
        `object`.itemDecoration = null
        `object`.clear()
    }

    /**
     * Asks Epoxy to save this view's state when it is recycled and restore it on rebinding.
     */
    override fun shouldSaveViewState(): Boolean {
        return true
    }

    /**
     * Registers with the controller, sets up the debug state that handlePreBind and handlePostBind
     * check, then throws IllegalStateException if models were never supplied.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        check(setFlags[1]) { "A value is required for setModels" }
    }

    /**
     * The view is built in code rather than inflated, which is why layout() and getDefaultLayout()
     * throw.
     */
    override fun buildView(parent: ViewGroup): View {
        val v = CarouselNoSnap(parent.context)
        v.layoutParams =
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return v
    }

    /**
     * The assignId overloads forward to the matching id variants but return nothing, so they
     * cannot be chained.
     */
    fun assignId(id: Long) {
        super.id(id)
    }

    fun assignId(id1: Long, id2: Long) {
        super.id(id1, id2)
    }

    fun assignId(key: CharSequence) {
        super.id(key)
    }

    fun assignId(key: CharSequence, id: Long) {
        super.id(key, id)
    }

    fun assignId(key: CharSequence, vararg otherKeys: CharSequence) {
        super.id(key, *otherKeys)
    }

    fun assignId(vararg ids: Number) {
        super.id(*ids)
    }

    fun assignSpanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?) {
        super.spanSizeOverride(callback)
    }

    /**
     * Marks bit 1; onMutation is called before the field changes so Epoxy can reject edits to a
     * model already added to a controller.
     */
    override fun models(models: List<EpoxyModel<*>>): CarouselNoSnapModel {
        setFlags.set(1)
        onMutation()
        models_List = models
        return this
    }

    /**
     * paddingDp replaces any padding or paddingRes set before it.
     */
    override fun paddingDp(paddingDp: Int): CarouselNoSnapModel {
        setFlags.set(7)
        setFlags.clear(2)
        setFlags.clear(6)
        paddingRes_Int = 0
        onMutation()
        paddingDp_Int = paddingDp
        return this
    }

    /**
     * A null decoration leaves the view with none, because handlePostBind removes all decorations
     * and re-adds nothing.
     */
    override fun itemDecoration(itemDecoration: RecyclerView.ItemDecoration?): CarouselNoSnapModel {
        setFlags.set(0)
        onMutation()
        itemDecoration_ItemDecoration = itemDecoration
        return this
    }

    /**
     * Equality covers the Epoxy base state and every attribute field, with the decoration reduced
     * to presence. setFlags is not compared, so paddingDp(-1) and no padding at all give equal
     * models.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is CarouselNoSnapModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        val that = other
        if ((itemDecoration_ItemDecoration == null) != (that.itemDecoration_ItemDecoration == null)) {
            return false
        }
        if (models_List != that.models_List) {
            return false
        }
        if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
            return false
        }
        if (that.numViewsToShowOnScreen_Float.compareTo(numViewsToShowOnScreen_Float) != 0) {
            return false
        }
        if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
            return false
        }
        if (paddingRes_Int != that.paddingRes_Int) {
            return false
        }
        return paddingDp_Int == that.paddingDp_Int
    }

    /**
     * Uses the same fields as equals so that equal models hash alike; a 0.0f view count
     * contributes 0 and any other float its bit pattern.
     */
    override fun hashCode(): Int {
        var result = (super.hashCode() * 28629151 + (if (itemDecoration_ItemDecoration != null) 1 else 0)) * 31
        result = ((result + (models_List?.hashCode() ?: 0)) * 961 + (if (hasFixedSize_Boolean) 1 else 0)) * 31
        result = (((result + (if (numViewsToShowOnScreen_Float != 0.0f) numViewsToShowOnScreen_Float.toBits() else 0)) * 31 +
                initialPrefetchItemCount_Int) * 31 + paddingRes_Int) * 31
        return result + paddingDp_Int
    }

    override fun toString(): String {
        return "CarouselNoSnapModel_{itemDecoration_ItemDecoration=" + itemDecoration_ItemDecoration +
                ", models_List=" + models_List +
                ", padding_Padding=null, hasFixedSize_Boolean=" + hasFixedSize_Boolean +
                ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen_Float +
                ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount_Int +
                ", paddingRes_Int=" + paddingRes_Int +
                ", paddingDp_Int=" + paddingDp_Int + "}" +
                super.toString()
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleTop: Int,
        visibleBottom: Int,
        view: CarouselNoSnap
    ) {
        super.onVisibilityChanged(
            percentVisibleHeight,
            percentVisibleWidth,
            visibleTop,
            visibleBottom,
            view
        )
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: CarouselNoSnap) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    public override fun getViewType(): Int {
        return 0
    }

    override fun layout(layoutRes: Int): EpoxyModel<CarouselNoSnap> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    override fun id(layoutRes: Long): EpoxyModel<CarouselNoSnap> {
        super.id(layoutRes)
        return this
    }

    public override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun id(key1: Long, key2: Long): EpoxyModel<CarouselNoSnap> {
        super.id(key1, key2)
        return this
    }

    override fun id(key: CharSequence?): CarouselNoSnapModel {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg other: CharSequence?): EpoxyModel<CarouselNoSnap> {
        super.id(key, *other)
        return this
    }

    override fun id(key: CharSequence?, key2: Long): EpoxyModel<CarouselNoSnap> {
        super.id(key, key2)
        return this
    }

    override fun id(vararg other: Number): EpoxyModel<CarouselNoSnap> {
        super.id(*other)
        return this
    }

    override fun spanSizeOverride(
        callback: EpoxyModel.SpanSizeOverrideCallback?
    ): EpoxyModel<CarouselNoSnap> {
        super.spanSizeOverride(callback)
        return this
    }

    /**
     * Returns every field and flag to its initial value; afterwards models() must be called again
     * before addTo passes its check.
     */
    override fun reset(): EpoxyModel<CarouselNoSnap> {
        setFlags.clear()
        itemDecoration_ItemDecoration = null
        models_List = null
        hasFixedSize_Boolean = false
        numViewsToShowOnScreen_Float = 0.0f
        initialPrefetchItemCount_Int = 0
        paddingRes_Int = 0
        paddingDp_Int = -1
        super.reset()
        return this
    }

    override fun show(): EpoxyModel<CarouselNoSnap> {
        super.show()
        return this
    }

    override fun show(show: Boolean): EpoxyModel<CarouselNoSnap> {
        super.show(show)
        return this
    }

    override fun hide(): EpoxyModel<CarouselNoSnap> {
        super.hide()
        return this
    }

    /**
     * The carousel always takes the full row when the list uses a grid with several spans.
     */
    override fun getSpanSize(
        totalSpanCount: Int,
        position: Int,
        itemCount: Int
    ): Int {
        return totalSpanCount
    }
}
