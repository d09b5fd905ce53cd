/*
 * Epoxy model that builds PaymentSkuItem in code and passes it a product and an optional click
 * listener. Because there is no layout resource, layout and getDefaultLayout throw. While
 * building, the controller calls product() and listener(), each of which reports the mutation
 * before it writes. addTo then rejects a model whose product was never set. bind copies both
 * values into the view, and handlePostBind makes the view render them. equals, hashCode and the
 * diffing bind compare the product by value but the listener only by whether it is null.
 */
package com.dorteno.app.ui.payment.epoxy_models

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dorteno.app.ui.payment.SkuWrapper
import java.util.BitSet

class PaymentSkuItemModel : EpoxyModel<PaymentSkuItem>(), GeneratedModel<PaymentSkuItem> {

    /**
     * Stays null until product() is called; both bind overloads dereference it with !!, so binding
     * without a product throws.
     */
    var product: SkuWrapper? = null

    // Bit 0 is set once a product has been assigned.
    val assignedAttributes = BitSet(2)

    var listener: ((SkuWrapper) -> Unit)? = null

    override fun handlePostBind(view: PaymentSkuItem, position: Int) {
        // Runs after bind has copied the fields, so the view's product is already assigned when
        // bindProduct reads it.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.bindProduct()
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // The check follows super.addTo, so a model without a product is rejected while it is
        // being added.
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for product")
        }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: PaymentSkuItem, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun bind(view: PaymentSkuItem) {
        view.product = this.product!!
        view.listener = this.listener
    }

    override fun buildView(parent: ViewGroup): View {
        return PaymentSkuItem(parent.context).apply {
            // The row fills the parent's width and sizes its height to its content.
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    fun id(key: String): PaymentSkuItemModel {
        super.id(key)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is PaymentSkuItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (this.product != other.product) {
            return false
        }
        // Two different non-null lambdas therefore count as equal, so swapping one listener for
        // another does not mark the model as changed.
        return (this.listener == null) == (other.listener == null)
    }

    public override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun hashCode(): Int {
        // 28629151 == 31^5
        val result = super.hashCode() * 28629151
        // Example: super hash 1, product hash 0, listener set gives 28629151 * 31 + 1 = 887503682;
        // larger values wrap around in Int arithmetic.
        return (result + (product?.hashCode() ?: 0)) * 31 + (if (listener != null) 1 else 0)
    }

    override fun hide(): EpoxyModel<PaymentSkuItem> {
        super.hide()
        return this
    }

    override fun id(id: Long): EpoxyModel<PaymentSkuItem> {
        super.id(id)
        return this
    }

    override fun layout(layoutRes: Int): EpoxyModel<PaymentSkuItem> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: PaymentSkuItem
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: PaymentSkuItem) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun reset(): EpoxyModel<PaymentSkuItem> {
        // Clearing the bit means a reused model must receive product() again before addTo accepts
        // it.
        assignedAttributes.clear()
        product = null
        listener = null
        super.reset()
        return this
    }

    override fun show(): EpoxyModel<PaymentSkuItem> {
        super.show()
        return this
    }

    override fun spanSizeOverride(
        spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?
    ): EpoxyModel<PaymentSkuItem> {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun toString(): String {
        return "PaymentSkuItemModel_{product_SkuWrapper=" + product + "}" + super.toString()
    }

    override fun unbind(view: PaymentSkuItem) {
        super.unbind(view)
        // Clearing the listener stops a recycled view from calling back into an old handler; its
        // product stays assigned until the next bind.
        view.listener = null
    }

    override fun id(vararg ids: Number?): EpoxyModel<PaymentSkuItem> {
        super.id(*ids)
        return this
    }

    override fun show(show: Boolean): EpoxyModel<PaymentSkuItem> {
        super.show(show)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<PaymentSkuItem> {
        super.id(id1, id2)
        return this
    }

    override fun bind(view: PaymentSkuItem, previouslyBoundModel: EpoxyModel<*>) {
        // Without a previous model of this type there is nothing to diff against, so both fields
        // are copied.
        if (previouslyBoundModel !is PaymentSkuItemModel) {
            view.product = this.product!!
            view.listener = this.listener
            return
        }
        if (this.product != previouslyBoundModel.product) {
            view.product = this.product!!
        }
        // Only a change in nullness replaces the view's listener, so a new non-null lambda leaves
        // the old one in place on the view.
        if ((this.listener == null) != (previouslyBoundModel.listener == null)) {
            view.listener = this.listener
        }
    }

    override fun id(key: CharSequence?): EpoxyModel<PaymentSkuItem> {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<PaymentSkuItem> {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): EpoxyModel<PaymentSkuItem> {
        super.id(key, id)
        return this
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Returning the full span count makes each row span the whole width of a grid.
        return totalSpanCount
    }

    public override fun getViewType(): Int {
        return 0
    }

    fun product(product: SkuWrapper): PaymentSkuItemModel = apply {
        // The bit records that product was set, which is the condition addTo checks.
        assignedAttributes.set(0)
        onMutation()
        this.product = product
    }

    /**
     * No bit is tracked for the listener, so leaving it unset or passing null is accepted.
     */
    fun listener(listener: ((SkuWrapper) -> Unit)?): PaymentSkuItemModel = apply { onMutation(); this.listener = listener }
}
